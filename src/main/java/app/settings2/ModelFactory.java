/*
 * Dagger factory building a SettingsActionHandler from the fragment callbacks, the settings
 * service, biometric authentication, preferences and analytics. Each get resolves all five
 * providers and returns a new handler. PresenterBinder and ViewBinder call a provider of this
 * handler type every time they create a row holder.
 */
package app.settings2;

import app.fingerprint.BiometricAuthentication;
import app.settings.PreferenceHelper;
import app.ui.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelFactory implements Factory {
    public final Provider<Analytics> analyticsProvider;
    public final Provider<BiometricAuthentication> biometricAuthenticationProvider;
    public final Provider<PreferenceHelper> preferenceHelperProvider;
    /**
     * Supplies the SettingsFragmentCallbacks passed as the handler's first argument.
     */
    public final Provider<SettingsFragmentCallbacks> callbacksProvider;
    public final Provider<SettingsService> settingsServiceProvider;

    public ModelFactory(Provider<SettingsFragmentCallbacks> callbacksProvider, Provider<SettingsService> settingsServiceProvider, Provider<BiometricAuthentication> biometricAuthenticationProvider, Provider<PreferenceHelper> preferenceHelperProvider, Provider<Analytics> analyticsProvider) {
        this.callbacksProvider = callbacksProvider;
        this.settingsServiceProvider = settingsServiceProvider;
        this.biometricAuthenticationProvider = biometricAuthenticationProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // The arguments follow the constructor order; if any provider throws, the ones after it
        // are not called.
        return new SettingsActionHandler(this.callbacksProvider.get(), this.settingsServiceProvider.get(), this.biometricAuthenticationProvider.get(), this.preferenceHelperProvider.get(), this.analyticsProvider.get());
    }
}
