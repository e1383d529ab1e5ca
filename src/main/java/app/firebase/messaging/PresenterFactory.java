package app.firebase.messaging;

import app.log.Logger2;
import app.push.PushNotificationSignalBody;
import app.util.ListenerSet;

public final class PresenterFactory implements n1.a.c {
    public final r1.a.a<ListenerSet<t1.n.b.l<PushNotificationSignalBody, t1.h>>> callbackProvider;
    public final r1.a.a<FirebasePushNotificationParser> helperProvider;
    public final r1.a.a<Logger2> modelProvider;

    public PresenterFactory(r1.a.a<Logger2> modelProvider, r1.a.a<FirebasePushNotificationParser> helperProvider, r1.a.a<ListenerSet<t1.n.b.l<PushNotificationSignalBody, t1.h>>> callbackProvider) {
        this.modelProvider = modelProvider;
        this.helperProvider = helperProvider;
        this.callbackProvider = callbackProvider;
    }

    @Override
    public Object get() {
        // Provider order matters: logger, parser, then the listener set that the handler hands
        // parsed push bodies to.
        return new FirebaseMessageHandler(this.modelProvider.get(), this.helperProvider.get(), this.callbackProvider.get());
    }
}
