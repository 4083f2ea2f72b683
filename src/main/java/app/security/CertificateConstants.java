/*
 * Holds the two certificates as string constants wrapped in StringCertificate, a LazyCertificate
 * subclass. Its superclass constructor receives a short prefix of the bytes when the constant is
 * built. The full bytes are produced only when computeCertificateBytes is called.
 */
package app.security;

/**
 * The two known signing certificates (self-signed Ed25519 X.509, DER), kept as Latin-1 strings.
 */
public final class CertificateConstants {
    /**
     * These literals must stay exactly as they are: any edited character changes both the
     * certificate bytes and the prefix taken from them.
     */
    public static final CertificateHolder FIRST_CERTIFICATE = new StringCertificate(
            "0\201\3020v\2\1\0010\5\6\3+ep0\0151\0130\11\6\3U\4\3\14\2K10 \27\015261215185721Z\30"
            + "\01720511209185721Z0\0151\0130\11\6\3U\4\3\14\2K10*0\5\6\3+ep\3!\0\303J\230L\265\265"
            + "\331!J\366j\5\36\211I\371\321\250\336\3329*\321Q(\214F.\353B\357\0230\5\6\3+ep\3A\0"
            + "\177\360\1777\327\0\356\370#G\237P-;\253\32\227%\210{#\237\200\10\341T\251\27\313l"
            + "\350\253\266\5.2\344\31G\314\266\354\243\12\5\3313\315\237|\234\345\364vw/\243g\327"
            + "\274\202\364\13\5");
    public static final CertificateHolder SECOND_CERTIFICATE = new StringCertificate(
            "0\201\3020v\2\1\0020\5\6\3+ep0\0151\0130\11\6\3U\4\3\14\2K20 \27\015261215185721Z\30"
            + "\01720511209185721Z0\0151\0130\11\6\3U\4\3\14\2K20*0\5\6\3+ep\3!\0\266\204+e\327\302"
            + "\237\3140\212\270\273\330:Qt\25\305\313]\2062\20h'Ds|4\243{^0\5\6\3+ep\3A\0\343\37"
            + "\35]aN\356G\300\6a2*\21\226\232\321\223;\256y\"\343\234Ay0\304?\321\247M\335\374\350"
            + "\345\360\226\315D\300\22U\242\336$\225173\300\24\362\377\251\323\354\13\251*\204;c"
            + "\10");

    /** Hashes the first 25 bytes of the string; the full bytes are made only when compared. */
    static final class StringCertificate extends LazyCertificate {
        private final String der;

        StringCertificate(String der) {
            // The string needs at least 25 characters, or substring throws
            // StringIndexOutOfBoundsException while the constant is built and the class fails to
            // initialize.
            super(toLatin1Bytes(der.substring(0, 25)));
            this.der = der;
        }

        @Override
        public byte[] computeCertificateBytes() {
            // Converts the whole string on every call; nothing is cached in this class.
            return toLatin1Bytes(der);
        }
    }
}
