package app.push;

import app.firebase.messaging.FirebaseMessageHandler;
import app.signaling.connection.SignalingConnection;

public final class SearchSessionFactory implements n1.a.c {
    public final r1.a.a<SignalingConnection> cacheProvider;
    public final r1.a.a<FirebaseMessageHandler> presenterProvider;

    public SearchSessionFactory(r1.a.a<FirebaseMessageHandler> presenterProvider, r1.a.a<SignalingConnection> cacheProvider) {
        this.presenterProvider = presenterProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        // Each call pulls both providers and builds a new PushNotificationSource; nothing is
        // cached here.
        return new PushNotificationSource(this.presenterProvider.get(), this.cacheProvider.get());
    }
}
