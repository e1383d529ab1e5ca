package app.certificate;

/**
 * Empty marker interface with no members; the application component hands it out for a CertificateModule.
 */
public interface CertificateStore {
}
