/*
 * Supplies the NotificationStatus that HandlerFactory later injects into
 * NewMessageNotificationContext. It is built from a system NotificationManager and a
 * ContextHolder.
 */
package app.conversation.cursor;

import android.app.NotificationManager;

import app.chat.factory.ContextHolder;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Despite its name, this factory builds NotificationStatus objects, Provider new one on each get().
 */
public final class NotificationCenterFactory implements Factory {
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<ContextHolder> contextHolderProvider;

    public NotificationCenterFactory(Provider<NotificationManager> aVar, Provider<ContextHolder> aVar2) {
        this.notificationManagerProvider = aVar;
        this.contextHolderProvider = aVar2;
    }

    @Override
    public Object get() {
        // Both providers are resolved only here, so a manager and a context holder are fetched
        // once for each instance built.
        return new NotificationStatus(this.notificationManagerProvider.get(), this.contextHolderProvider.get());
    }
}
