package app.certificate;

import javax.net.ssl.X509TrustManager;

import app.call.ClockProvider;

public final class FallbackTrustManagerProvider implements n1.a.c {
    public final r1.a.a<ValidationFailures> failuresProvider;
    public final r1.a.a<KeyStoreWrapper> keyStoreWrapperProvider;
    public final r1.a.a<ClockProvider> clockProvider;
    public final r1.a.a<X509TrustManager> delegateProvider;

    /**
     * The constructor takes the delegate first and the failures last, which is the same order
     * get() passes them on.
     */
    public FallbackTrustManagerProvider(r1.a.a<X509TrustManager> delegateProv, r1.a.a<KeyStoreWrapper> keyStoreProv, r1.a.a<ClockProvider> clockProv, r1.a.a<ValidationFailures> failuresProv) {
        this.delegateProvider = delegateProv;
        this.keyStoreWrapperProvider = keyStoreProv;
        this.clockProvider = clockProv;
        this.failuresProvider = failuresProv;
    }

    /**
     * Each get() builds a new FallbackTrustManager, and every dependency is fetched from its
     * provider at that call.
     */
    @Override
    public Object get() {
        return new FallbackTrustManager(this.delegateProvider.get(), this.keyStoreWrapperProvider.get(), this.clockProvider.get(), this.failuresProvider.get());
    }
}
