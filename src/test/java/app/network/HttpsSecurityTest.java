/*
 * Runs a one-connection loopback TLS server from a PKCS12 test resource and connects through
 * HttpsSecurity.createSslSocketFactory, so the factory's trust decides whether the handshake
 * succeeds. Also checks the hostname verifier against the session, and that the factory fails with
 * AssertionError when its asset cannot be found.
 */
package app.network;

import static org.junit.Assert.*;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.net.InetAddress;
import java.security.KeyStore;

import javax.net.ssl.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpsSecurityTest {
    /** Connects to a loopback TLS server using the key in p12. */
    private SSLSocket connect(String p12) throws Exception {
        // Both test key stores share this password.
        char[] pw = "secret".toCharArray();
        var store = KeyStore.getInstance("PKCS12");
        store.load(getClass().getResourceAsStream(p12), pw);
        var keys = KeyManagerFactory.getInstance("PKIX");
        keys.init(store, pw);
        var context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, and a backlog of 1 suffices for the single
        // connection.
        var server = context.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // Server-side failures are ignored because the client's handshake carries the
            // assertion; try-with-resources closes both sockets after one handshake.
            try (server; var peer = (SSLSocket) server.accept()) {
                peer.startHandshake();
            } catch (Exception ignored) {
            }
        }).start();
        return (SSLSocket) HttpsSecurity.createSslSocketFactory(RuntimeEnvironment.getApplication())
                .createSocket(server.getInetAddress(), server.getLocalPort());
    }

    @Test
    public void trustsTheAssetCertificateAndChecksItsName() throws Exception {
        try (SSLSocket socket = connect("localhost.p12")) {
            socket.startHandshake();
            var verifier = HttpsSecurity.getHostnameVerifier();
            assertTrue(verifier.verify("localhost", socket.getSession()));
            // The session's certificate matches localhost but not another name.
            assertFalse(verifier.verify("example.org", socket.getSession()));
        }
    }

    @Test
    public void untrustedServerOrMissingAssetFails() throws Exception {
        try (SSLSocket socket = connect("other.p12")) {
            assertThrows(SSLException.class, socket::startHandshake);
        }
        // With the brand set to "none" the factory fails; the brand is reset afterwards because
        // the shared GrsApp instance outlives the test.
        GrsApp.getInstance().setBrand("none");
        assertThrows(AssertionError.class, () -> HttpsSecurity.createSslSocketFactory(RuntimeEnvironment.getApplication()));
        GrsApp.getInstance().setBrand("");
    }
}
