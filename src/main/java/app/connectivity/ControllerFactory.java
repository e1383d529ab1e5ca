package app.connectivity;

import app.log.Logger2;
import app.settings.SettingsStore;
import app.voice.call3.VoiceCurrentCallList;

/**
 * Builds a SnackbarService; like the other factories, it resolves every provider freshly on each
 * get().
 */
public final class ControllerFactory implements n1.a.c {
    public final r1.a.a<Logger2> configProvider;
    public final r1.a.a<ConnectionStateSource> gatewayProvider;
    public final r1.a.a<VoiceStatusService> managerProvider;
    public final r1.a.a<SettingsStore> sessionProvider;
    public final r1.a.a<VoiceCurrentCallList> storeProvider;

    public ControllerFactory(r1.a.a<ConnectionStateSource> gatewayProvider, r1.a.a<SettingsStore> sessionProvider, r1.a.a<VoiceStatusService> managerProvider, r1.a.a<VoiceCurrentCallList> storeProvider, r1.a.a<Logger2> configProvider) {
        this.gatewayProvider = gatewayProvider;
        this.sessionProvider = sessionProvider;
        this.managerProvider = managerProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // The argument order is connection state, settings, voice status service, call list,
        // logger; swapping same-typed providers would not compile-fail only if types matched.
        return new SnackbarService(this.gatewayProvider.get(), this.sessionProvider.get(), this.managerProvider.get(), this.storeProvider.get(), this.configProvider.get());
    }
}
