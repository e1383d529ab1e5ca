package app.conversation.cursor;

import android.app.NotificationManager;

import app.chat.factory.ContextHolder;

import n1.a.c;

import r1.a.a;

/**
 * Despite its name, this factory builds NotificationStatus objects, a new one on each get().
 */
public final class NotificationCenterFactory implements c {
    public final a<NotificationManager> notificationManagerProvider;
    public final a<ContextHolder> contextHolderProvider;

    public NotificationCenterFactory(a<NotificationManager> aVar, a<ContextHolder> aVar2) {
        this.notificationManagerProvider = aVar;
        this.contextHolderProvider = aVar2;
    }

    @Override
    public Object get() {
        // The notification manager comes first and the context holder second, matching the
        // constructor.
        return new NotificationStatus(this.notificationManagerProvider.get(), this.contextHolderProvider.get());
    }
}
