/*
 * Dagger binding that returns the controller from the injected provider, failing with a
 * NullPointerException if that provider yields null.
 */
package app.certificate;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class NonNullCertificateControllerProvider implements Factory {
  public final CertificateModule module;
  public final Provider<CertificateController> controllerProvider;

  public NonNullCertificateControllerProvider(CertificateModule module, Provider<CertificateController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(controllerProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
