/*
 * Certificate whose full bytes are held in memory; only the first 25 go to the parent for hashing.
 */
package app.security;

import java.util.Arrays;

public final class ArrayCertificate extends CertificateHolder {

    public final byte[] certBytes;

    public ArrayCertificate(byte[] bytes) {
        // copyOfRange zero-pads arrays shorter than 25 bytes.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.certBytes = bytes;
    }

    @Override
    public final byte[] getCertificateBytes() {
        return this.certBytes;
    }
}
