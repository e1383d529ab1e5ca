package app.signaling.connection;

import app.log.Logger2;
import app.push.PushNotificationSource;
import app.network.NetworkService;

/**
 * Creates a new PretimeoutHandler on every get(); it shares nothing with other handlers.
 */
public final class HandlerProvider implements n1.a.c {
    public final r1.a.a<PushNotificationSource> clientProvider;
    public final r1.a.a<Logger2> loggerProvider;
    public final r1.a.a<SignalingConnection> sessionProvider;
    public final r1.a.a<NetworkService> clockProvider;

    public HandlerProvider(r1.a.a<Logger2> loggerProvider, r1.a.a<PushNotificationSource> clientProvider, r1.a.a<SignalingConnection> sessionProvider, r1.a.a<NetworkService> clockProvider) {
        this.loggerProvider = loggerProvider;
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        PretimeoutHandler handler = new PretimeoutHandler(loggerProvider.get(), clientProvider.get(), sessionProvider.get(), clockProvider.get());
        return handler;
    }
}
