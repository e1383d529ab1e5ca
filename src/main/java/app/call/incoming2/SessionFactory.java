/*
 * Builds a SignalingGatewayManager from a SettingsStore, a SignalingIqRouter, a logger, the
 * signaling connection, a SignalingGatewayRepository and a PerformanceMonitor. get() asks each
 * provider once, in constructor order, and passes the six results by position, so every call makes
 * a new manager. The repository is the type SessionStateFactory constructs.
 */
package app.call.incoming2;

import app.discovery.signaling.SignalingIqRouter;
import app.log.Logger2;
import app.presenter.PerformanceMonitor;
import app.settings.SettingsStore;
import app.signaling.connection.SignalingConnection;

public final class SessionFactory implements dagger.internal.Factory {
    /**
     * Names do not follow the types: configProvider gives the SignalingIqRouter, cacheProvider the
     * Logger2, sessionProvider the SignalingConnection, stateProvider the repository and
     * eventBusProvider the PerformanceMonitor.
     */
    public final javax.inject.Provider<SettingsStore> settingsProvider;
    public final javax.inject.Provider<SignalingIqRouter> configProvider;
    public final javax.inject.Provider<Logger2> cacheProvider;
    public final javax.inject.Provider<SignalingConnection> sessionProvider;
    public final javax.inject.Provider<SignalingGatewayRepository> stateProvider;
    public final javax.inject.Provider<PerformanceMonitor> eventBusProvider;

    public SessionFactory(javax.inject.Provider<SettingsStore> settingsProvider, javax.inject.Provider<SignalingIqRouter> configProvider, javax.inject.Provider<Logger2> cacheProvider, javax.inject.Provider<SignalingConnection> sessionProvider, javax.inject.Provider<SignalingGatewayRepository> stateProvider, javax.inject.Provider<PerformanceMonitor> eventBusProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
        this.stateProvider = stateProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public Object get() {
        SettingsStore settingsStore = this.settingsProvider.get();
        SignalingIqRouter iqRouter = this.configProvider.get();
        Logger2 logger = this.cacheProvider.get();
        SignalingConnection signalingConnection = this.sessionProvider.get();
        SignalingGatewayRepository gatewayRepository = this.stateProvider.get();
        PerformanceMonitor performanceMonitor = this.eventBusProvider.get();
        // Arguments go in the same order as the fields. The six types differ, so each value can
        // only match one parameter unless the constructor declares broader types.
        SignalingGatewayManager sessionManager = new SignalingGatewayManager(settingsStore, iqRouter, logger, signalingConnection, gatewayRepository, performanceMonitor);
        return sessionManager;
    }
}
