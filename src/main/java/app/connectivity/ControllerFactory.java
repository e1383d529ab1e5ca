/*
 * Supplies a SnackbarService through the Factory interface, combining connection state, settings,
 * a VoiceStatusService, the current voice call list and a Logger2 from five providers.
 */
package app.connectivity;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.log.Logger2;
import app.settings.SettingsStore;
import app.voice.call3.VoiceCurrentCallList;

public final class ControllerFactory implements Factory {
    public final Provider<Logger2> configProvider;
    public final Provider<ConnectionStateSource> gatewayProvider;
    public final Provider<VoiceStatusService> managerProvider;
    public final Provider<SettingsStore> sessionProvider;
    public final Provider<VoiceCurrentCallList> storeProvider;

    /**
     * Parameters follow the SnackbarService constructor's order, not the field declaration order,
     * and get() forwards them in this same sequence.
     */
    public ControllerFactory(Provider<ConnectionStateSource> gatewayProvider, Provider<SettingsStore> sessionProvider, Provider<VoiceStatusService> managerProvider, Provider<VoiceCurrentCallList> storeProvider, Provider<Logger2> configProvider) {
        this.gatewayProvider = gatewayProvider;
        this.sessionProvider = sessionProvider;
        this.managerProvider = managerProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // A new SnackbarService is created on every call, with each provider resolved left to
        // right as the arguments are evaluated.
        return new SnackbarService(this.gatewayProvider.get(), this.sessionProvider.get(), this.managerProvider.get(), this.storeProvider.get(), this.configProvider.get());
    }
}
