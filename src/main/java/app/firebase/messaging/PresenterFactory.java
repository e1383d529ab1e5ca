/*
 * Dagger factory that assembles a FirebaseMessageHandler from a logger, a push notification parser
 * and a listener set of push-signal callbacks, asking each of its three providers for a value on
 * every get call.
 */
package app.firebase.messaging;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.log.Logger2;
import app.push.PushNotificationSignalBody;
import app.util.ListenerSet;

public final class PresenterFactory implements Factory {
    public final Provider<ListenerSet<kotlin.jvm.functions.Function1<PushNotificationSignalBody, kotlin.Unit>>> callbackProvider;
    public final Provider<FirebasePushNotificationParser> helperProvider;
    public final Provider<Logger2> modelProvider;

    public PresenterFactory(Provider<Logger2> modelProvider, Provider<FirebasePushNotificationParser> helperProvider, Provider<ListenerSet<kotlin.jvm.functions.Function1<PushNotificationSignalBody, kotlin.Unit>>> callbackProvider) {
        this.modelProvider = modelProvider;
        this.helperProvider = helperProvider;
        this.callbackProvider = callbackProvider;
    }

    @Override
    public Object get() {
        // Arguments go in logger, parser, listener set order. The handler receives whatever
        // instance each provider returns, so whether the listener set is shared depends on how
        // that provider is scoped.
        return new FirebaseMessageHandler(this.modelProvider.get(), this.helperProvider.get(), this.callbackProvider.get());
    }
}
