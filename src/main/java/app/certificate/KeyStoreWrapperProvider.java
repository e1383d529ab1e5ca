/*
 * Dagger factory whose get wraps the provider's current KeyStore in a new KeyStoreWrapper on each
 * call, returned as Object.
 */
package app.certificate;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.security.KeyStore;

public final class KeyStoreWrapperProvider implements Factory {
    public final Provider<KeyStore> storeProvider;

    public KeyStoreWrapperProvider(Provider<KeyStore> storeProv) {
        this.storeProvider = storeProv;
    }

    @Override
    public Object get() {
        return new KeyStoreWrapper(this.storeProvider.get());
    }
}
