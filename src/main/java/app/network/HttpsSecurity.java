/*
 * Supplies the TLS pieces for HTTPS calls: one shared strict hostname verifier, and an SSL socket
 * factory that trusts the certificates in a brand-specific BKS store shipped in the app's assets.
 */
package app.network;

import android.content.Context;
import android.content.res.AssetManager;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.ssl.StrictHostnameVerifier;

import tls.StoreSocketFactory;
import tls.StoreTrustManager;

public class HttpsSecurity {
    public static final HostnameVerifier HOSTNAME_VERIFIER = new StrictHostnameVerifier();

    public static HostnameVerifier getHostnameVerifier() {
        return HOSTNAME_VERIFIER;
    }

    public static SSLSocketFactory createSslSocketFactory(Context context) {
        try {
            AssetManager assets = context.getAssets();
            // The asset name is the GrsApp brand prefix plus grs_sp.bks; each call opens a new
            // stream and builds a new factory.
            return new StoreSocketFactory(new StoreTrustManager(assets.open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks"), ""));
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // A missing asset or a TLS setup failure surfaces as an unchecked AssertionError.
            throw new AssertionError(e);
        }
    }
}
