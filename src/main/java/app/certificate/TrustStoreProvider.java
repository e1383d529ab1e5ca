/*
 * Dagger factory that builds a new TrustStore from the injected KeyStoreSaver and key store
 * wrapper on every get call.
 */
package app.certificate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrustStoreProvider implements Factory {
  public final Provider<KeyStoreSaver> trustHelperProvider;

  public final Provider<KeyStoreWrapper> keyStoreProvider;

  public TrustStoreProvider(Provider<KeyStoreSaver> trustHelperProvider, Provider<KeyStoreWrapper> keyStoreProvider) {
    this.trustHelperProvider = trustHelperProvider;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public Object get() {
    return new TrustStore(trustHelperProvider.get(), keyStoreProvider.get());
  }
}
