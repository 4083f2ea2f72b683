/*
 * Certificate whose full bytes are computed by the subclass on first use and cached behind a weak
 * reference, so the garbage collector may drop them and a later call recomputes them.
 */
package app.security;

import java.lang.ref.WeakReference;

public abstract class LazyCertificate extends CertificateHolder {
    public static final WeakReference EMPTY_REF = new WeakReference<>(null);
    public WeakReference cachedBytes = EMPTY_REF;

    public LazyCertificate(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final byte[] getCertificateBytes() {
        // Locking on this stops two threads from computing the bytes at once for the same
        // instance.
        synchronized (this) {
            byte[] bytes = (byte[]) this.cachedBytes.get();
            if (bytes != null) {
                return bytes;
            }
            byte[] computed = computeCertificateBytes();
            this.cachedBytes = new WeakReference(computed);
            return computed;
        }
    }

    public abstract byte[] computeCertificateBytes();
}
