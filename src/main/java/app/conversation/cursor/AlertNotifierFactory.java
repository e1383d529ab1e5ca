package app.conversation.cursor;

import android.app.NotificationManager;
import android.content.res.Resources;

import com.syvario.uc.core.app.CoreApplication;

import app.notification.alert.NotificationDismissedReceiver;
import app.notification.alert.NotificationRemovalHandler;

import n1.a.c;

import r1.a.a;

/**
 * Despite its name, this factory builds NotificationChannelInitializer objects, resolving all five
 * providers on every get().
 */
public final class AlertNotifierFactory implements c {
    public final a<CoreApplication> applicationProvider;
    public final a<NotificationDismissedReceiver> notificationDismissedReceiverProvider;
    public final a<NotificationRemovalHandler> notificationRemovalHandlerProvider;
    public final a<NotificationManager> notificationManagerProvider;
    public final a<Resources> resourcesProvider;

    public AlertNotifierFactory(a<CoreApplication> aVar, a<NotificationDismissedReceiver> aVar2, a<NotificationRemovalHandler> aVar3, a<NotificationManager> aVar4, a<Resources> aVar5) {
        this.applicationProvider = aVar;
        this.notificationDismissedReceiverProvider = aVar2;
        this.notificationRemovalHandlerProvider = aVar3;
        this.notificationManagerProvider = aVar4;
        this.resourcesProvider = aVar5;
    }

    @Override
    public Object get() {
        // Five arguments are passed in a fixed order: application, dismissed receiver, removal
        // handler, notification manager, resources. Reordering same-typed parameters would not
        // compile, but any change to the constructor must be mirrored here.
        return new NotificationChannelInitializer(this.applicationProvider.get(), this.notificationDismissedReceiverProvider.get(), this.notificationRemovalHandlerProvider.get(), this.notificationManagerProvider.get(), this.resourcesProvider.get());
    }
}
