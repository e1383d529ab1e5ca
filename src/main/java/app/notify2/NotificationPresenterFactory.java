package app.notify2;

import r1.a.a;

import app.chat.info.ColorResolver;
import app.contact.cache.LocalContactService;
import app.device.notify.NotificationManagerHolder;

/**
 * Builds a ServiceNotificationService, the presenter used by the reporters. Its arguments are the
 * color resolver, the local contact service, the notification manager holder, the notification
 * manager and the resource holder, and they must stay in that order.
 */
public final class NotificationPresenterFactory implements n1.a.c {
    public NotificationPresenterFactory(a<ColorResolver> appSettings,
            a<LocalContactService> sessionCache,
            a<NotificationManagerHolder> audioRouter,
            a<ServiceNotificationManager> notificationService,
            a<ResourceHolder> resourceHolder) {
        this.appSettings = appSettings;
        this.sessionCache = sessionCache;
        this.audioRouter = audioRouter;
        this.notificationService = notificationService;
        this.resourceHolder = resourceHolder;
    }

    public final a<ColorResolver> appSettings;
    public final a<LocalContactService> sessionCache;
    public final a<NotificationManagerHolder> audioRouter;
    public final a<ServiceNotificationManager> notificationService;
    public final a<ResourceHolder> resourceHolder;


    @Override
    public Object get() {
        ColorResolver colorResolver = this.appSettings.get();
        LocalContactService localContactService = this.sessionCache.get();
        NotificationManagerHolder notificationManagerHolder = this.audioRouter.get();
        ServiceNotificationManager serviceNotificationManager = this.notificationService.get();
        ResourceHolder resourceHolder = this.resourceHolder.get();
        return new ServiceNotificationService(colorResolver,
                localContactService,
                notificationManagerHolder,
                serviceNotificationManager,
                resourceHolder);
    }
}
