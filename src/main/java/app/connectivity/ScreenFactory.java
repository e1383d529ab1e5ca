package app.connectivity;

import app.log.Logger2;
import app.settings.SettingsStore;

/**
 * Builds a SnackbarHelper; every get() resolves all four providers and returns a fresh helper.
 */
public final class ScreenFactory implements n1.a.c {
    public final r1.a.a<Logger2> configProvider;
    public final r1.a.a<ResourceProvider> gatewayProvider;
    public final r1.a.a<SettingsStore> sessionProvider;
    public final r1.a.a<VoiceStatusBase> storageProvider;

    /**
     * The parameter order (settings, resources, voice status, logger) matches the SnackbarHelper
     * constructor order used in get().
     */
    public ScreenFactory(r1.a.a<SettingsStore> sessionProvider, r1.a.a<ResourceProvider> gatewayProvider, r1.a.a<VoiceStatusBase> storageProvider, r1.a.a<Logger2> configProvider) {
        this.sessionProvider = sessionProvider;
        this.gatewayProvider = gatewayProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return new SnackbarHelper(this.sessionProvider.get(), this.gatewayProvider.get(), this.storageProvider.get(), this.configProvider.get());
    }
}
