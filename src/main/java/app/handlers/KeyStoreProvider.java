/*
 * Supplies a KeyStore of the platform's default type on behalf of an AppModule.
 */
package app.handlers;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.Objects;

import dagger.internal.Factory;

public final class KeyStoreProvider implements Factory {
    public final AppModule module;

    public KeyStoreProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        // The module is not otherwise used; this check only makes a null module fail with a
        // NullPointerException before any key store is made.
        Objects.requireNonNull(module);
        try {
            // The returned KeyStore is not loaded, so callers must call load() on it before
            // reading or writing entries.
            KeyStore instance = KeyStore.getInstance(KeyStore.getDefaultType());
            Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
            return instance;
        } catch (KeyStoreException e) {
            // The checked KeyStoreException, raised when no security provider offers the default
            // type, is rethrown unchecked so that get() needs no throws clause.
            throw new RuntimeException(e);
        }
    }
}
