package app.notification.alert;

import android.content.Context;

import app.conversation.cursor.NotificationImageLoader;
import app.device.notify.NotificationSender;
import app.util.UriUtils;

import n1.a.c;

import r1.a.a;

/**
 * Despite its name, this factory builds NewMessageNotifier2 instances.
 */
public final class ContextFactory implements c {

    public final a<Context> contextProvider;
    public final a<NotificationImageLoader> notificationImageLoaderProvider;
    public final a<NotificationSender> notificationSenderProvider;
    public final a<UriUtils> uriUtilsProvider;


    public ContextFactory(a<Context> aVar, a<NotificationImageLoader> aVar2, a<NotificationSender> aVar3, a<UriUtils> aVar4) {
        this.contextProvider = aVar;
        this.notificationImageLoaderProvider = aVar2;
        this.notificationSenderProvider = aVar3;
        this.uriUtilsProvider = aVar4;
    }

    @Override
    public Object get() {
        // The image loader built by VoiceNotifierFactory is passed second, after the context.
        return new NewMessageNotifier2(this.contextProvider.get(), this.notificationImageLoaderProvider.get(), this.notificationSenderProvider.get(), this.uriUtilsProvider.get());
    }


}
