/*
 * Dagger factory that builds a new MainMenuHeaderPresenterImpl from eight injected providers on
 * every get call. Each provider is asked once per call, in field order, and its value is passed to
 * the constructor in that same position.
 */
package app.mainmenu.header;

import app.connectivity.ConnectionStateSource;
import app.connection.DeviceRegistration;
import app.contact.cache.AvatarProvider;
import app.contact.cache.LocalContactService;
import app.settings.PreferenceHelper;
import app.settings.SettingsStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MenuPresenterDependenciesProvider implements Factory {
    /**
     * Supplies the AvatarProvider, passed first.
     */
    public final Provider<AvatarProvider> avatarProvider;
    /**
     * Supplies the ConnectionStateSource, passed as the second constructor argument.
     */
    public final Provider<ConnectionStateSource> settingsProvider;
    /**
     * Supplies MainMenuHeaderResources, passed third.
     */
    public final Provider<MainMenuHeaderResources> resourcesProvider;
    public final Provider<LocalContactService> contactServiceProvider;
    public final Provider<PreferenceHelper> preferenceHelperProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    /**
     * Supplies DeviceRegistration, passed seventh.
     */
    public final Provider<DeviceRegistration> deviceRegistrationProvider;
    /**
     * Supplies the view contract, passed last.
     */
    public final Provider<MainMenuHeaderViewContract> viewContractProvider;

    public MenuPresenterDependenciesProvider(Provider<AvatarProvider> avatarProvider, Provider<ConnectionStateSource> settingsProvider, Provider<MainMenuHeaderResources> resourcesProvider, Provider<LocalContactService> contactServiceProvider, Provider<PreferenceHelper> preferenceHelperProvider, Provider<SettingsStore> settingsStoreProvider, Provider<DeviceRegistration> deviceRegistrationProvider, Provider<MainMenuHeaderViewContract> viewContractProvider) {
        this.avatarProvider = avatarProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
        this.contactServiceProvider = contactServiceProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.deviceRegistrationProvider = deviceRegistrationProvider;
        this.viewContractProvider = viewContractProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached between calls, so each presenter gets whatever instances the eight
        // providers return at that moment, and each provider runs once per presenter built.
        AvatarProvider avatarProvider = this.avatarProvider.get();
        ConnectionStateSource connectionStateSource = this.settingsProvider.get();
        MainMenuHeaderResources mainMenuHeaderResources = this.resourcesProvider.get();
        LocalContactService localContactService = this.contactServiceProvider.get();
        PreferenceHelper preferenceHelper = this.preferenceHelperProvider.get();
        SettingsStore settingsStore = this.settingsStoreProvider.get();
        DeviceRegistration deviceRegistration = this.deviceRegistrationProvider.get();
        MainMenuHeaderViewContract mainMenuHeaderViewContract = this.viewContractProvider.get();
        // Arguments follow the order of fetching exactly; adding a dependency means a new field, a
        // new constructor parameter and a slot here, all in matching position, or values of the
        // same type could be swapped without error.
        return new MainMenuHeaderPresenterImpl(avatarProvider, connectionStateSource, mainMenuHeaderResources, localContactService, preferenceHelper, settingsStore, deviceRegistration, mainMenuHeaderViewContract);
    }
}
