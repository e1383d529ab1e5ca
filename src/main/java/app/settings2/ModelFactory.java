package app.settings2;

import app.fingerprint.BiometricAuthentication;
import app.settings.PreferenceHelper;
import app.ui.Analytics;
import n1.a.c;
import r1.a.a;

/**
 * Builds a SettingsActionHandler per get(). The callbacks and settings service are resolved from
 * their providers at that moment, so the handler sees the current fragment callbacks and service.
 * Argument order is callbacks, service, biometrics, preferences, analytics.
 */
public final class ModelFactory implements c {
    public final a<Analytics> analyticsProvider;
    public final a<BiometricAuthentication> biometricAuthenticationProvider;
    public final a<PreferenceHelper> preferenceHelperProvider;
    public final a<SettingsFragmentCallbacks> callbacksProvider;
    public final a<SettingsService> settingsServiceProvider;

    public ModelFactory(a<SettingsFragmentCallbacks> callbacksProvider, a<SettingsService> settingsServiceProvider, a<BiometricAuthentication> biometricAuthenticationProvider, a<PreferenceHelper> preferenceHelperProvider, a<Analytics> analyticsProvider) {
        this.callbacksProvider = callbacksProvider;
        this.settingsServiceProvider = settingsServiceProvider;
        this.biometricAuthenticationProvider = biometricAuthenticationProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        return new SettingsActionHandler(this.callbacksProvider.get(), this.settingsServiceProvider.get(), this.biometricAuthenticationProvider.get(), this.preferenceHelperProvider.get(), this.analyticsProvider.get());
    }
}
