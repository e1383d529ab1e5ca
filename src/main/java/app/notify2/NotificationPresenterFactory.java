/*
 * Builds the ServiceNotificationService, the object the credential and microphone reporters read
 * strings from and send disconnect messages to. It combines a ColorResolver, the contact cache, a
 * NotificationManagerHolder, a ServiceNotificationManager (the type NotificationServiceFactory
 * builds) and a ResourceHolder (the type ResourceHolderFactory builds). Each get() resolves those
 * five providers in order and returns a new service.
 */
package app.notify2;

import javax.inject.Provider;

import app.chat.info.ColorResolver;
import app.contact.cache.LocalContactService;
import app.device.notify.NotificationManagerHolder;

public final class NotificationPresenterFactory implements dagger.internal.Factory {
    /**
     * The field names differ from the types: appSettings holds the ColorResolver, audioRouter the
     * NotificationManagerHolder and notificationService the ServiceNotificationManager.
     */
    public NotificationPresenterFactory(Provider<ColorResolver> appSettings,
            Provider<LocalContactService> sessionCache,
            Provider<NotificationManagerHolder> audioRouter,
            Provider<ServiceNotificationManager> notificationService,
            Provider<ResourceHolder> resourceHolder) {
        this.appSettings = appSettings;
        this.sessionCache = sessionCache;
        this.audioRouter = audioRouter;
        this.notificationService = notificationService;
        this.resourceHolder = resourceHolder;
    }

    public final Provider<ColorResolver> appSettings;
    public final Provider<LocalContactService> sessionCache;
    public final Provider<NotificationManagerHolder> audioRouter;
    public final Provider<ServiceNotificationManager> notificationService;
    public final Provider<ResourceHolder> resourceHolder;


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
