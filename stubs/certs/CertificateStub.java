// Stand-in for the platform services library's certificate base class implementing CertificateData.
package certs;

public abstract class CertificateStub implements CertificateData {
}
