package app.notify2;

import r1.a.a;

import app.settings.SettingsStore;
import app.connectivity.ConnectionStateSource;
import app.contact.cache.LocalContactService;
import app.log.Logger2;

/**
 * Builds a ServiceNotificationTask. The providers hold the settings store, connection state
 * source, contact service, presenter and logger, despite their names. Each get() makes a new task.
 */
public final class NotificationHandlerFactory implements n1.a.c {
    public NotificationHandlerFactory(a<SettingsStore> userPrefs, a<ConnectionStateSource> timerScheduler,
            a<LocalContactService> sessionCache, a<ServiceNotificationService> notificationPresenter,
            a<Logger2> preferences) {
        this.userPrefs = userPrefs;
        this.timerScheduler = timerScheduler;
        this.sessionCache = sessionCache;
        this.notificationPresenter = notificationPresenter;
        this.preferences = preferences;
    }

    public final a<SettingsStore> userPrefs;
    public final a<ConnectionStateSource> timerScheduler;
    public final a<LocalContactService> sessionCache;
    public final a<ServiceNotificationService> notificationPresenter;
    public final a<Logger2> preferences;

    @Override
    public Object get() {
        SettingsStore settingsStore = userPrefs.get();
        ConnectionStateSource connectionStateSource = timerScheduler.get();
        LocalContactService localContactService = sessionCache.get();
        ServiceNotificationService serviceNotificationService = notificationPresenter.get();
        Logger2 logger2 = preferences.get();
        return new ServiceNotificationTask(settingsStore, connectionStateSource, localContactService,
                serviceNotificationService, logger2);
    }
}
