package app.settings;

import app.contact.cache.LocalContactService;
import r1.a.a;

/**
 * Builds a MessagingAvailability, not a SettingsStore, and pulls a fresh value from each provider
 * on every get() call.
 */
public final class SettingsStoreProvider implements n1.a.c {
    public final a<PreferenceHelper> PreferenceHelperProvider;
    public final a<LocalContactService> managerProvider;
    public final a<SettingsStore> settingsProvider;

    public SettingsStoreProvider(a<SettingsStore> settingsProvider, a<LocalContactService> managerProvider, a<PreferenceHelper> PreferenceHelperProvider) {
        this.settingsProvider = settingsProvider;
        this.managerProvider = managerProvider;
        this.PreferenceHelperProvider = PreferenceHelperProvider;
    }

    @Override
    public Object get() {
        return new MessagingAvailability(this.settingsProvider.get(), this.managerProvider.get(), this.PreferenceHelperProvider.get());
    }
}
