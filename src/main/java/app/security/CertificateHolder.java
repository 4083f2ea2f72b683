/*
 * Base for certificates compared by content. The hash is taken once from the 25 bytes given to the
 * constructor and serves as both hashCode and getHash; equals rejects on a hash mismatch first,
 * then compares the full bytes from getCertificateBytes with those another CertificateData exposes
 * through an IObjectWrapper.
 */
package app.security;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import certs.CertificateData;
import certs.CertificateStub;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public abstract class CertificateHolder extends CertificateStub {

    public final int cachedHash;

    public CertificateHolder(byte[] bytes) {
        // Any other length fails Preconditions.checkArgument, so subclasses must pass exactly 25
        // bytes.
        Preconditions.checkArgument(bytes.length == 25);
        this.cachedHash = Arrays.hashCode(bytes);
    }

    /**
     * ISO-8859-1 is a charset every Java platform must support, so the AssertionError is not
     * expected to be thrown.
     */
    public static byte[] toLatin1Bytes(String text) {
        try {
            return text.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final int getHash() {
        return this.cachedHash;
    }

    @Override
    public final boolean equals(Object obj) {
        IObjectWrapper wrapped;
        if (obj != null && (obj instanceof CertificateData)) {
            try {
                CertificateData other = (CertificateData) obj;
                // A null wrapper from the other certificate counts as not equal.
                if (other.getHash() != this.cachedHash || (wrapped = other.getWrappedBytes()) == null) {
                    return false;
                }
                return Arrays.equals(getCertificateBytes(), (byte[]) ObjectWrapper.unwrap(wrapped));
            } catch (RemoteException e) {
                // A failing remote call is logged and treated as not equal.
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            }
        }
        return false;
    }

    @Override
    public final IObjectWrapper getWrappedBytes() {
        // Wraps the subclass's full bytes so other CertificateData objects can compare against
        // them in equals.
        return ObjectWrapper.wrap(getCertificateBytes());
    }

    @Override
    public final int hashCode() {
        return this.cachedHash;
    }

    public abstract byte[] getCertificateBytes();
}
