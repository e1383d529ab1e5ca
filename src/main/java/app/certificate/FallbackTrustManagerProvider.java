/*
 * Dagger factory that builds a FallbackTrustManager from four injected providers.
 */
package app.certificate;

import dagger.internal.Factory;
import javax.inject.Provider;

import javax.net.ssl.X509TrustManager;

import app.call.ClockProvider;

public final class FallbackTrustManagerProvider implements Factory {
    public final Provider<ValidationFailures> failuresProvider;
    public final Provider<KeyStoreWrapper> keyStoreWrapperProvider;
    public final Provider<ClockProvider> clockProvider;
    public final Provider<X509TrustManager> delegateProvider;

    public FallbackTrustManagerProvider(Provider<X509TrustManager> delegateProv, Provider<KeyStoreWrapper> keyStoreProv, Provider<ClockProvider> clockProv, Provider<ValidationFailures> failuresProv) {
        this.delegateProvider = delegateProv;
        this.keyStoreWrapperProvider = keyStoreProv;
        this.clockProvider = clockProv;
        this.failuresProvider = failuresProv;
    }

    /**
     * Each call takes a value from every provider and builds a new trust manager, passing them in
     * the constructor's order: delegate, key store, clock, failures. The result is typed Object,
     * so the caller casts it.
     */
    @Override
    public Object get() {
        return new FallbackTrustManager(this.delegateProvider.get(), this.keyStoreWrapperProvider.get(), this.clockProvider.get(), this.failuresProvider.get());
    }
}
