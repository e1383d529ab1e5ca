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
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory assembling a SettingsPresenter from ten collaborators: settings store, inbox tab
 * provider, connection state, local contacts, biometric authentication, preferences, settings
 * resources, dialog helper, device settings and a Logger2. Each get call resolves every provider
 * once, in the presenter's parameter order, and returns a new presenter. The factory keeps no
 * state beyond these final provider fields.
 */
public final class CompositeFactory implements Factory {
    public final Provider<InboxTabProvider> inboxTabProvider;
    public final Provider<BiometricAuthentication> biometricAuthenticationProvider;
    public final Provider<SettingsResources> settingsResourcesProvider;
    public final Provider<PreferenceHelper> preferenceHelperProvider;
    public final Provider<ConnectionStateSource> connectionStateSourceProvider;
    public final Provider<DeviceSettingsService> deviceSettingsServiceProvider;
    /**
     * Supplies the Logger2 passed as the presenter's last argument.
     */
    public final Provider<Logger2> modelProvider;
    /**
     * Supplies the LocalContactService passed as the presenter's fourth argument.
     */
    public final Provider<LocalContactService> mainProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    public final Provider<AlertDialogHelper> alertDialogHelperProvider;

    /**
     * The parameter order here matches the SettingsPresenter constructor and the get call, not the
     * field list, so adding a dependency means changing the fields, this signature and get
     * together.
     */
    public CompositeFactory(Provider<SettingsStore> settingsStoreProvider, Provider<InboxTabProvider> inboxTabProvider, Provider<ConnectionStateSource> connectionStateSourceProvider, Provider<LocalContactService> mainProvider, Provider<BiometricAuthentication> biometricAuthenticationProvider, Provider<PreferenceHelper> preferenceHelperProvider, Provider<SettingsResources> settingsResourcesProvider, Provider<AlertDialogHelper> alertDialogHelperProvider, Provider<DeviceSettingsService> deviceSettingsServiceProvider, Provider<Logger2> modelProvider) {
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
        // The provider calls run left to right, so if one throws, the providers after it are never
        // asked and no presenter is built.
        return new SettingsPresenter(this.settingsStoreProvider.get(), this.inboxTabProvider.get(), this.connectionStateSourceProvider.get(), this.mainProvider.get(), this.biometricAuthenticationProvider.get(), this.preferenceHelperProvider.get(), this.settingsResourcesProvider.get(), this.alertDialogHelperProvider.get(), this.deviceSettingsServiceProvider.get(), this.modelProvider.get());
    }
}
