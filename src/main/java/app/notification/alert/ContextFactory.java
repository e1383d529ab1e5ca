/*
 * Creates NewMessageNotifier2 from four inputs: an Android Context, the NotificationImageLoader
 * type that VoiceNotifierFactory builds, a NotificationSender and UriUtils. MessageNotifier calls
 * getNotificationManager() on this notifier type to cancel new-message entries.
 */
package app.notification.alert;

import android.content.Context;

import app.conversation.cursor.NotificationImageLoader;
import app.device.notify.NotificationSender;
import app.util.UriUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory {

    public final Provider<Context> contextProvider;
    public final Provider<NotificationImageLoader> notificationImageLoaderProvider;
    public final Provider<NotificationSender> notificationSenderProvider;
    public final Provider<UriUtils> uriUtilsProvider;


    public ContextFactory(Provider<Context> aVar, Provider<NotificationImageLoader> aVar2, Provider<NotificationSender> aVar3, Provider<UriUtils> aVar4) {
        this.contextProvider = aVar;
        this.notificationImageLoaderProvider = aVar2;
        this.notificationSenderProvider = aVar3;
        this.uriUtilsProvider = aVar4;
    }

    @Override
    public Object get() {
        // A new notifier is constructed on every get(), with the four providers resolved in field
        // order.
        return new NewMessageNotifier2(this.contextProvider.get(), this.notificationImageLoaderProvider.get(), this.notificationSenderProvider.get(), this.uriUtilsProvider.get());
    }


}
