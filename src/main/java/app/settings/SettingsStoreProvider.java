/*
 * Dagger factory whose get() builds a MessagingAvailability, not a SettingsStore, from the
 * SettingsStore, LocalContactService and PreferenceHelper providers.
 */
package app.settings;

import app.contact.cache.LocalContactService;
import javax.inject.Provider;

public final class SettingsStoreProvider implements dagger.internal.Factory {
    public final Provider<PreferenceHelper> PreferenceHelperProvider;
    public final Provider<LocalContactService> managerProvider;
    public final Provider<SettingsStore> settingsProvider;

    public SettingsStoreProvider(Provider<SettingsStore> settingsProvider, Provider<LocalContactService> managerProvider, Provider<PreferenceHelper> PreferenceHelperProvider) {
        this.settingsProvider = settingsProvider;
        this.managerProvider = managerProvider;
        this.PreferenceHelperProvider = PreferenceHelperProvider;
    }

    @Override
    public Object get() {
        // Each call creates a new MessagingAvailability and calls each Provider's get() once,
        // passing the settings, contact service and preference helper in that order.
        return new MessagingAvailability(this.settingsProvider.get(), this.managerProvider.get(), this.PreferenceHelperProvider.get());
    }
}
