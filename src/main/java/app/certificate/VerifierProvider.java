/*
 * Dagger factory whose product is a HostnameVerifierFactory built from a strict hostname verifier,
 * a FallbackTrustManager, the key store wrapper and the ValidationFailures.
 */
package app.certificate;

import dagger.internal.Factory;
import javax.inject.Provider;

import org.apache.http.conn.ssl.StrictHostnameVerifier;

public final class VerifierProvider implements Factory {
    /**
     * Despite its name, this holds the ValidationFailures provider; the constructor fills it from
     * failuresProv.
     */
    public final Provider<ValidationFailures> configProvider;
    public final Provider<FallbackTrustManager> trustManagerProvider;
    public final Provider<KeyStoreWrapper> keyStoreWrapperProvider;
    public final Provider<StrictHostnameVerifier> verifierProvider;

    public VerifierProvider(Provider<StrictHostnameVerifier> verifierProv, Provider<FallbackTrustManager> trustManagerProv, Provider<KeyStoreWrapper> keyStoreWrapperProv, Provider<ValidationFailures> failuresProv) {
        this.verifierProvider = verifierProv;
        this.trustManagerProvider = trustManagerProv;
        this.keyStoreWrapperProvider = keyStoreWrapperProv;
        this.configProvider = failuresProv;
    }

    /**
     * Builds a new HostnameVerifierFactory on each call, returned as Object.
     */
    @Override
    public Object get() {
        return new HostnameVerifierFactory(this.verifierProvider.get(), this.trustManagerProvider.get(), this.keyStoreWrapperProvider.get(), this.configProvider.get());
    }
}
