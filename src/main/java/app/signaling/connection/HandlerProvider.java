/*
 * Builds a PretimeoutHandler from a logger, a push notification source, a SignalingConnection and
 * a network service, creating a new handler on every get() call with no further wiring.
 */
package app.signaling.connection;

import app.log.Logger2;
import app.push.PushNotificationSource;
import app.network.NetworkService;

public final class HandlerProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<PushNotificationSource> clientProvider;
    public final javax.inject.Provider<Logger2> loggerProvider;
    public final javax.inject.Provider<SignalingConnection> sessionProvider;
    public final javax.inject.Provider<NetworkService> clockProvider;

    public HandlerProvider(javax.inject.Provider<Logger2> loggerProvider, javax.inject.Provider<PushNotificationSource> clientProvider, javax.inject.Provider<SignalingConnection> sessionProvider, javax.inject.Provider<NetworkService> clockProvider) {
        this.loggerProvider = loggerProvider;
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the handler's constructor order, which differs from this class's field
        // order, and each provider is queried once per call.
        PretimeoutHandler handler = new PretimeoutHandler(loggerProvider.get(), clientProvider.get(), sessionProvider.get(), clockProvider.get());
        return handler;
    }
}
