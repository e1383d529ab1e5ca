package app.certificate;

import java.security.KeyStore;

public final class KeyStoreWrapperProvider implements n1.a.c {
    public final r1.a.a<KeyStore> storeProvider;

    public KeyStoreWrapperProvider(r1.a.a<KeyStore> storeProv) {
        this.storeProvider = storeProv;
    }

    /**
     * Each call wraps whatever KeyStore the provider returns in a new wrapper.
     */
    @Override
    public Object get() {
        return new KeyStoreWrapper(this.storeProvider.get());
    }
}
