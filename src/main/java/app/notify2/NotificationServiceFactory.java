package app.notify2;

import android.app.NotificationManager;
import android.content.Context;

import r1.a.a;

import app.chat.info.ColorResolver;
import app.log.Logger2;
import app.call.Session;
import app.util.UriUtils;

/**
 * Builds a ServiceNotificationManager. The providers hold the color resolver, context, logger,
 * system NotificationManager, Session and UriUtils, which the field names do not reflect. The
 * argument order follows the constructor.
 */
public final class NotificationServiceFactory implements n1.a.c {
    public NotificationServiceFactory(a<ColorResolver> appSettings, a<Context> context, a<Logger2> preferences, a<NotificationManager> notificationManager, a<Session> notificationRouter, a<UriUtils> configStore) {
        this.appSettings = appSettings;
        this.context = context;
        this.preferences = preferences;
        this.notificationManager = notificationManager;
        this.notificationRouter = notificationRouter;
        this.configStore = configStore;
    }

    public final a<ColorResolver> appSettings;
    public final a<Context> context;
    public final a<Logger2> preferences;
    public final a<NotificationManager> notificationManager;
    public final a<Session> notificationRouter;
    public final a<UriUtils> configStore;

    @Override
    public Object get() {
        ColorResolver colorResolver = this.appSettings.get();
        Context context = this.context.get();
        Logger2 logger2 = this.preferences.get();
        NotificationManager notificationManager = this.notificationManager.get();
        Session notificationRouter = this.notificationRouter.get();
        UriUtils uriUtils = this.configStore.get();
        return new ServiceNotificationManager(colorResolver, context, logger2, notificationManager, notificationRouter, uriUtils);
    }
}
