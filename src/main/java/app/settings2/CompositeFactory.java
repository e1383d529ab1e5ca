package app.settings2;

import app.connectivity.ConnectionStateSource;
import app.contact.cache.LocalContactService;
import b.a.a.d.devicesettings.DeviceSettingsService;
import app.fingerprint.BiometricAuthentication;
import app.log.Logger2;
import app.settings.InboxTabProvider;
import app.settings.PreferenceHelper;
import app.settings.SettingsStore;
import app.ui.common.AlertDialogHelper;
import n1.a.c;
import r1.a.a;

/**
 * Builds a new SettingsPresenter from ten providers on every get().
 */
public final class CompositeFactory implements c {
    public final a<InboxTabProvider> inboxTabProvider;
    public final a<BiometricAuthentication> biometricAuthenticationProvider;
    public final a<SettingsResources> settingsResourcesProvider;
    public final a<PreferenceHelper> preferenceHelperProvider;
    public final a<ConnectionStateSource> connectionStateSourceProvider;
    public final a<DeviceSettingsService> deviceSettingsServiceProvider;
    public final a<Logger2> modelProvider;
    public final a<LocalContactService> mainProvider;
    public final a<SettingsStore> settingsStoreProvider;
    public final a<AlertDialogHelper> alertDialogHelperProvider;

    /**
     * Constructor parameter order differs from field declaration order; what counts is the order
     * used in get().
     */
    public CompositeFactory(a<SettingsStore> settingsStoreProvider, a<InboxTabProvider> inboxTabProvider, a<ConnectionStateSource> connectionStateSourceProvider, a<LocalContactService> mainProvider, a<BiometricAuthentication> biometricAuthenticationProvider, a<PreferenceHelper> preferenceHelperProvider, a<SettingsResources> settingsResourcesProvider, a<AlertDialogHelper> alertDialogHelperProvider, a<DeviceSettingsService> deviceSettingsServiceProvider, a<Logger2> modelProvider) {
        this.settingsStoreProvider = settingsStoreProvider;
        this.inboxTabProvider = inboxTabProvider;
        this.connectionStateSourceProvider = connectionStateSourceProvider;
        this.mainProvider = mainProvider;
        this.biometricAuthenticationProvider = biometricAuthenticationProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.settingsResourcesProvider = settingsResourcesProvider;
        this.alertDialogHelperProvider = alertDialogHelperProvider;
        this.deviceSettingsServiceProvider = deviceSettingsServiceProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        // Arguments must follow SettingsPresenter's constructor order exactly. Several share no
        // type, so a swap fails to compile, but reordering the constructor must be matched here.
        // Every provider is read once per call, so dependencies are resolved when the presenter is
        // built, not when the factory is.
        return new SettingsPresenter(this.settingsStoreProvider.get(), this.inboxTabProvider.get(), this.connectionStateSourceProvider.get(), this.mainProvider.get(), this.biometricAuthenticationProvider.get(), this.preferenceHelperProvider.get(), this.settingsResourcesProvider.get(), this.alertDialogHelperProvider.get(), this.deviceSettingsServiceProvider.get(), this.modelProvider.get());
    }
}
