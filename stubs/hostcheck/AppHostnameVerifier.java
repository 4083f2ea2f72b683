// Stand-in for the host-check library's verifier: strict host check, handed on to httpclient's DefaultHostnameVerifier.
package hostcheck;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import org.apache.http.conn.ssl.DefaultHostnameVerifier;

public final class AppHostnameVerifier implements HostnameVerifier {
    private final HostnameVerifier served = new DefaultHostnameVerifier();

    @Override
    public boolean verify(String host, SSLSession session) {
        return served.verify(host, session);
    }
}
