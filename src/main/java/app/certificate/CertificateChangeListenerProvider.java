/*
 * Dagger factory that builds a CertificateChangeListener from the current trust manager holder and
 * trust store on every get call.
 */
package app.certificate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CertificateChangeListenerProvider implements Factory {
  public final Provider<FallbackTrustManager> holderProvider;

  public final Provider<TrustStore> trustStoreProvider;

  public CertificateChangeListenerProvider(
      Provider<FallbackTrustManager> holderProvider, Provider<TrustStore> trustStoreProvider) {
    this.holderProvider = holderProvider;
    this.trustStoreProvider = trustStoreProvider;
  }

  @Override
  public Object get() {
    return new CertificateChangeListener(holderProvider.get(), trustStoreProvider.get());
  }
}
