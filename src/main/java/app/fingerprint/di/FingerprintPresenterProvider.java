/*
 * Builds a new FingerprintFragmentPresenter on each get() from four providers, and invokes each
 * provider once per call.
 */
package app.fingerprint.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.fingerprint.BiometricAuthentication;
import app.settings.PreferenceHelper;
import app.ui.Analytics;


public final class FingerprintPresenterProvider implements Factory {
    /**
     * Supplies Analytics despite its name, and it becomes the presenter's fourth argument.
     */
    public final Provider<Analytics> authStoreProvider;
    /**
     * Supplies the FingerprintFactory, the type that FingerprintModuleContextProvider returns.
     */
    public final Provider<FingerprintFactory> fingerprintPresenterFactory;
    /**
     * Supplies the BiometricAuthentication, which is passed as the presenter's second argument.
     */
    public final Provider<BiometricAuthentication> fingerprintViewProvider;
    public final Provider<PreferenceHelper> preferenceHelperProvider;

    public FingerprintPresenterProvider(Provider<FingerprintFactory> fingerprintPresenterFactory, Provider<BiometricAuthentication> fingerprintViewProvider, Provider<PreferenceHelper> preferenceHelperProvider, Provider<Analytics> authStoreProvider) {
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
