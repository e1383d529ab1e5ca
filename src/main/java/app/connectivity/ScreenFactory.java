/*
 * Assembles a SnackbarHelper from settings, a ResourceProvider, a VoiceStatusBase and a Logger2.
 * These are the types that ResourceContextFactory and SingletonFactory construct.
 */
package app.connectivity;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.log.Logger2;
import app.settings.SettingsStore;

public final class ScreenFactory implements Factory {
    public final Provider<Logger2> configProvider;
    public final Provider<ResourceProvider> gatewayProvider;
    public final Provider<SettingsStore> sessionProvider;
    public final Provider<VoiceStatusBase> storageProvider;

    public ScreenFactory(Provider<SettingsStore> sessionProvider, Provider<ResourceProvider> gatewayProvider, Provider<VoiceStatusBase> storageProvider, Provider<Logger2> configProvider) {
        this.sessionProvider = sessionProvider;
        this.gatewayProvider = gatewayProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // Each call yields a new helper, and the four providers are asked in the constructor's
        // argument order.
        return new SnackbarHelper(this.sessionProvider.get(), this.gatewayProvider.get(), this.storageProvider.get(), this.configProvider.get());
    }
}
