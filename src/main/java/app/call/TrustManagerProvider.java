/*
 * Dagger factory that returns the platform's default X509 trust manager, built with the default
 * algorithm over the system trust store.
 */
package app.call;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustManagerProvider implements dagger.internal.Factory {
    public final NetworkModule module;

    public TrustManagerProvider(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        TrustManagerFactory factory;
        try {
            factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates; a
            // missing algorithm or a store error becomes an unchecked RuntimeException.
            factory.init((KeyStore) null);
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new RuntimeException(e);
        }
        // Takes the first trust manager and casts it, so a trust manager that isn't X509 would
        // throw ClassCastException.
        X509TrustManager provideX509TrustManager = (X509TrustManager) factory.getTrustManagers()[0];
        Objects.requireNonNull(provideX509TrustManager, "Cannot return null from a non-@Nullable @Provides method");
        return provideX509TrustManager;
    }
}
