/*
 * Builds a ServiceNotificationManager from a ColorResolver, the Android Context, a logger, the
 * platform NotificationManager, a Session and UriUtils. It resolves the six providers in that
 * order on every get() and returns a new manager each time. That manager type is in turn requested
 * by NotificationPresenterFactory to build the ServiceNotificationService.
 */
package app.notify2;

import android.app.NotificationManager;
import android.content.Context;

import javax.inject.Provider;

import app.chat.info.ColorResolver;
import app.log.Logger2;
import app.call.Session;
import app.util.UriUtils;

public final class NotificationServiceFactory implements dagger.internal.Factory {
    /**
     * The names do not follow the types: appSettings supplies the ColorResolver, preferences the
     * Logger2, notificationRouter the Session and configStore the UriUtils.
     */
    public NotificationServiceFactory(Provider<ColorResolver> appSettings, Provider<Context> context, Provider<Logger2> preferences, Provider<NotificationManager> notificationManager, Provider<Session> notificationRouter, Provider<UriUtils> configStore) {
        this.appSettings = appSettings;
        this.context = context;
        this.preferences = preferences;
        this.notificationManager = notificationManager;
        this.notificationRouter = notificationRouter;
        this.configStore = configStore;
    }

    public final Provider<ColorResolver> appSettings;
    public final Provider<Context> context;
    public final Provider<Logger2> preferences;
    public final Provider<NotificationManager> notificationManager;
    public final Provider<Session> notificationRouter;
    public final Provider<UriUtils> configStore;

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
