package app.call.incoming2;

import app.discovery.signaling.SignalingIqRouter;
import app.log.Logger2;
import app.presenter.PerformanceMonitor;
import app.settings.SettingsStore;
import app.signaling.connection.SignalingConnection;

/**
 * Builds a new SignalingGatewayManager on every get(); nothing is cached here, so sharing one
 * instance depends on how this factory is scoped by whoever holds it.
 */
public final class SessionFactory implements n1.a.c {
    public final r1.a.a<SettingsStore> settingsProvider;
    public final r1.a.a<SignalingIqRouter> configProvider;
    public final r1.a.a<Logger2> cacheProvider;
    public final r1.a.a<SignalingConnection> sessionProvider;
    public final r1.a.a<SignalingGatewayRepository> stateProvider;
    public final r1.a.a<PerformanceMonitor> eventBusProvider;

    public SessionFactory(r1.a.a<SettingsStore> settingsProvider, r1.a.a<SignalingIqRouter> configProvider, r1.a.a<Logger2> cacheProvider, r1.a.a<SignalingConnection> sessionProvider, r1.a.a<SignalingGatewayRepository> stateProvider, r1.a.a<PerformanceMonitor> eventBusProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
        this.stateProvider = stateProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public Object get() {
        // Each provider is resolved in constructor argument order; field names do not match the
        // types they supply, so go by the generic type when rewiring.
        SettingsStore settingsStore = this.settingsProvider.get();
        SignalingIqRouter iqRouter = this.configProvider.get();
        Logger2 logger = this.cacheProvider.get();
        SignalingConnection signalingConnection = this.sessionProvider.get();
        SignalingGatewayRepository gatewayRepository = this.stateProvider.get();
        PerformanceMonitor performanceMonitor = this.eventBusProvider.get();
        // Argument order must match the SignalingGatewayManager constructor exactly.
        SignalingGatewayManager sessionManager = new SignalingGatewayManager(settingsStore, iqRouter, logger, signalingConnection, gatewayRepository, performanceMonitor);
        return sessionManager;
    }
}
