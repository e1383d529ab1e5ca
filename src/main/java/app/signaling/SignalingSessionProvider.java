/*
 * Builds a new SignalAuthenticator on each get(), invoking each of its eight providers once per
 * call and passing the values in constructor-parameter order. Several field names do not describe
 * what the field supplies, so go by the types.
 */
package app.signaling;

import app.call.ClockProvider;
import app.connection.ConnectionService;
import app.log.Logger2;
import app.settings.SettingsStore;
import app.call.incoming2.SignalingGatewayManager;
import app.signaling.connection.SignalingConnection;

import javax.inject.Provider;

public final class SignalingSessionProvider implements dagger.internal.Factory {
    /**
     * Supplies the ReconnectRetryController, the type SignalingObservableProvider returns, as the
     * first constructor argument.
     */
    public final Provider<ReconnectRetryController> logProvider;
    public final Provider<SettingsStore> configurationRepositoryProvider;
    /**
     * Supplies the ConnectionService, the third argument.
     */
    public final Provider<ConnectionService> deviceRepositoryProvider;
    public final Provider<Logger2> logRepositoryProvider;
    public final Provider<SignalingConnection> connectionProvider;
    /**
     * Supplies the SignalAuthenticationService, the type SignalingSessionStateProvider builds.
     */
    public final Provider<SignalAuthenticationService> sessionStateProvider;
    /**
     * Supplies the SignalingGatewayManager, the seventh argument.
     */
    public final Provider<SignalingGatewayManager> transportProvider;
    /**
     * Supplies the ClockProvider, the last argument.
     */
    public final Provider<ClockProvider> sessionStoreProvider;

    public SignalingSessionProvider(Provider<ReconnectRetryController> logProvider, Provider<SettingsStore> configurationRepositoryProvider, Provider<ConnectionService> deviceRepositoryProvider, Provider<Logger2> logRepositoryProvider, Provider<SignalingConnection> connectionProvider, Provider<SignalAuthenticationService> sessionStateProvider, Provider<SignalingGatewayManager> transportProvider, Provider<ClockProvider> sessionStoreProvider) {
        this.logProvider = logProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.logRepositoryProvider = logRepositoryProvider;
        this.connectionProvider = connectionProvider;
        this.sessionStateProvider = sessionStateProvider;
        this.transportProvider = transportProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public Object get() {
        return new SignalAuthenticator(this.logProvider.get(), this.configurationRepositoryProvider.get(), this.deviceRepositoryProvider.get(), this.logRepositoryProvider.get(), this.connectionProvider.get(), this.sessionStateProvider.get(), this.transportProvider.get(), this.sessionStoreProvider.get());
    }
}
