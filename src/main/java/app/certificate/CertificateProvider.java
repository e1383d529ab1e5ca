/*
 * Dagger factory that supplies the first certificate of the chain passed in the screen arguments.
 */
package app.certificate;

import dagger.internal.Factory;

import java.security.cert.X509Certificate;
import java.util.Objects;

public final class CertificateProvider implements Factory {
  public final CertificateModule module;

  public CertificateProvider(CertificateModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Index 0 is the certificate that the trust store pins and the hostname and change checks
    // compare against.
    X509Certificate certificate = module.arguments.getChain().get(0);
    Objects.requireNonNull(certificate, "Cannot return null from a non-@Nullable @Provides method");
    return certificate;
  }
}
