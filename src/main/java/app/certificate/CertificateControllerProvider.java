/*
 * Dagger factory that builds a new CertificateController on each get call from seven providers.
 * These supply the view, leaf certificate, trust store, context wrapper, clock, validation failure
 * set and retry state. The screen-specific values come from CertificateModule through their own
 * providers.
 */
package app.certificate;

import app.call.ClockProvider;
import app.settings.SamlConfigurationData;

import dagger.internal.Factory;

import java.security.cert.X509Certificate;
import java.util.Set;

import javax.inject.Provider;

public final class CertificateControllerProvider implements Factory {
  public final Provider<CertificateView> viewProvider;

  public final Provider<X509Certificate> certificateProvider;

  public final Provider<TrustStore> trustStoreProvider;

  public final Provider<AppContext> resourcesProvider;

  public final Provider<ClockProvider> clockProvider;

  public final Provider<Set<ValidationError>> failuresProvider;

  public final Provider<SamlConfigurationData> retryProvider;

  public CertificateControllerProvider(
      Provider<CertificateView> viewProvider,
      Provider<X509Certificate> certificateProvider,
      Provider<TrustStore> trustStoreProvider,
      Provider<AppContext> resourcesProvider,
      Provider<ClockProvider> clockProvider,
      Provider<Set<ValidationError>> failuresProvider,
      Provider<SamlConfigurationData> retryProvider) {
    this.viewProvider = viewProvider;
    this.certificateProvider = certificateProvider;
    this.trustStoreProvider = trustStoreProvider;
    this.resourcesProvider = resourcesProvider;
    this.clockProvider = clockProvider;
    this.failuresProvider = failuresProvider;
    this.retryProvider = retryProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the controller's constructor order. Each provider is asked once per
    // controller, so the controller keeps whatever instances the providers hand out at that
    // moment.
    return new CertificateController(
        viewProvider.get(),
        certificateProvider.get(),
        trustStoreProvider.get(),
        resourcesProvider.get(),
        clockProvider.get(),
        failuresProvider.get(),
        retryProvider.get());
  }
}
