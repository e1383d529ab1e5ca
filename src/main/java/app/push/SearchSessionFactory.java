/*
 * Dagger factory that builds a PushNotificationSource from a FirebaseMessageHandler and a
 * SignalingConnection, taking one value from each provider per get call.
 */
package app.push;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.firebase.messaging.FirebaseMessageHandler;
import app.signaling.connection.SignalingConnection;

public final class SearchSessionFactory implements Factory {
    public final Provider<SignalingConnection> cacheProvider;
    public final Provider<FirebaseMessageHandler> presenterProvider;

    public SearchSessionFactory(Provider<FirebaseMessageHandler> presenterProvider, Provider<SignalingConnection> cacheProvider) {
        this.presenterProvider = presenterProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        // The handler is passed first and the connection second, which is the order the
        // constructor expects.
        return new PushNotificationSource(this.presenterProvider.get(), this.cacheProvider.get());
    }
}
