package app.certificate;

import org.apache.http.conn.ssl.StrictHostnameVerifier;

/**
 * Each get() builds a new HostnameVerifierFactory from the current provider values, and nothing is
 * cached.
 */
public final class VerifierProvider implements n1.a.c {
    public final r1.a.a<ValidationFailures> configProvider;
    public final r1.a.a<FallbackTrustManager> trustManagerProvider;
    public final r1.a.a<KeyStoreWrapper> keyStoreWrapperProvider;
    public final r1.a.a<StrictHostnameVerifier> verifierProvider;

    /**
     * The parameter order (verifier, trust manager, key store wrapper, failures) matches the
     * argument order passed to HostnameVerifierFactory in get().
     */
    public VerifierProvider(r1.a.a<StrictHostnameVerifier> verifierProv, r1.a.a<FallbackTrustManager> trustManagerProv, r1.a.a<KeyStoreWrapper> keyStoreWrapperProv, r1.a.a<ValidationFailures> failuresProv) {
        this.verifierProvider = verifierProv;
        this.trustManagerProvider = trustManagerProv;
        this.keyStoreWrapperProvider = keyStoreWrapperProv;
        this.configProvider = failuresProv;
    }

    @Override
    public Object get() {
        return new HostnameVerifierFactory(this.verifierProvider.get(), this.trustManagerProvider.get(), this.keyStoreWrapperProvider.get(), this.configProvider.get());
    }
}
