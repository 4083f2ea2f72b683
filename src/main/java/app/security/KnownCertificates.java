/*
 * Fixed list of the two certificate constants, first then second.
 */
package app.security;

public final class KnownCertificates {

    public static final CertificateHolder[] KNOWN_CERTIFICATES = {CertificateConstants.FIRST_CERTIFICATE, CertificateConstants.SECOND_CERTIFICATE};
}
