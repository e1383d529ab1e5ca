package app.signaling;

import app.call.ClockProvider;
import app.connection.ConnectionService;
import app.log.Logger2;
import app.settings.SettingsStore;
import app.call.incoming2.SignalingGatewayManager;
import app.signaling.connection.SignalingConnection;

import r1.a.a;

/**
 * Field names do not match their types. Arguments are passed to SignalAuthenticator in constructor
 * order, so reordering them would silently swap same-shaped dependencies.
 */
public final class SignalingSessionProvider implements n1.a.c {
    public final a<ReconnectRetryController> logProvider;
    public final a<SettingsStore> configurationRepositoryProvider;
    public final a<ConnectionService> deviceRepositoryProvider;
    public final a<Logger2> logRepositoryProvider;
    public final a<SignalingConnection> connectionProvider;
    public final a<SignalAuthenticationService> sessionStateProvider;
    public final a<SignalingGatewayManager> transportProvider;
    public final a<ClockProvider> sessionStoreProvider;

    public SignalingSessionProvider(a<ReconnectRetryController> logProvider, a<SettingsStore> configurationRepositoryProvider, a<ConnectionService> deviceRepositoryProvider, a<Logger2> logRepositoryProvider, a<SignalingConnection> connectionProvider, a<SignalAuthenticationService> sessionStateProvider, a<SignalingGatewayManager> transportProvider, a<ClockProvider> sessionStoreProvider) {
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
        // Builds a new SignalAuthenticator on every call from freshly fetched dependencies.
        return new SignalAuthenticator(this.logProvider.get(), this.configurationRepositoryProvider.get(), this.deviceRepositoryProvider.get(), this.logRepositoryProvider.get(), this.connectionProvider.get(), this.sessionStateProvider.get(), this.transportProvider.get(), this.sessionStoreProvider.get());
    }
}
