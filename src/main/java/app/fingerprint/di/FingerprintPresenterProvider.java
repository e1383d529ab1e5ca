package app.fingerprint.di;

import app.fingerprint.BiometricAuthentication;
import app.settings.PreferenceHelper;
import app.ui.Analytics;

import r1.a.a;

/**
 * Creates a new FingerprintFragmentPresenter on every get(). Field names do not match their types;
 * the constructor order, factory, biometric, preferences and analytics, is what counts.
 */
public final class FingerprintPresenterProvider implements n1.a.c {
    public final a<Analytics> authStoreProvider;
    public final a<FingerprintFactory> fingerprintPresenterFactory;
    public final a<BiometricAuthentication> fingerprintViewProvider;
    public final a<PreferenceHelper> preferenceHelperProvider;

    public FingerprintPresenterProvider(a<FingerprintFactory> fingerprintPresenterFactory, a<BiometricAuthentication> fingerprintViewProvider, a<PreferenceHelper> preferenceHelperProvider, a<Analytics> authStoreProvider) {
        this.fingerprintPresenterFactory = fingerprintPresenterFactory;
        this.fingerprintViewProvider = fingerprintViewProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.authStoreProvider = authStoreProvider;
    }

    @Override
    public Object get() {
        return new FingerprintFragmentPresenter(this.fingerprintPresenterFactory.get(), this.fingerprintViewProvider.get(), this.preferenceHelperProvider.get(), this.authStoreProvider.get());
    }
}
