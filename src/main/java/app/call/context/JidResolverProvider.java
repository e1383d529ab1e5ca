/*
 * Creates a fresh JidResolver per get() call around the SettingsStore obtained from its provider
 * at call time, keeping no instance between calls.
 */
package app.call.context;

import app.settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JidResolverProvider implements Factory {
    public final Provider<SettingsStore> storeProvider;

    public JidResolverProvider(Provider<SettingsStore> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        SettingsStore settingsStore = this.storeProvider.get();
        JidResolver jidResolver = new JidResolver(settingsStore);
        return jidResolver;
    }
}
