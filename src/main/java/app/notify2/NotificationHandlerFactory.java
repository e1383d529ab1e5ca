/*
 * Builds a ServiceNotificationTask from the settings store, a connection-state source, the local
 * contact cache, the ServiceNotificationService and a logger. Each get() resolves the five
 * providers in that order and returns a new task. The ServiceNotificationService it receives is
 * the type that NotificationPresenterFactory builds and that the reporters in app.connection call
 * showDisconnected on.
 */
package app.notify2;

import javax.inject.Provider;

import app.settings.SettingsStore;
import app.connectivity.ConnectionStateSource;
import app.contact.cache.LocalContactService;
import app.log.Logger2;

public final class NotificationHandlerFactory implements dagger.internal.Factory {
    /**
     * The names differ from the types: timerScheduler supplies the ConnectionStateSource,
     * sessionCache the LocalContactService and preferences the Logger2.
     */
    public NotificationHandlerFactory(Provider<SettingsStore> userPrefs, Provider<ConnectionStateSource> timerScheduler,
            Provider<LocalContactService> sessionCache, Provider<ServiceNotificationService> notificationPresenter,
            Provider<Logger2> preferences) {
        this.userPrefs = userPrefs;
        this.timerScheduler = timerScheduler;
        this.sessionCache = sessionCache;
        this.notificationPresenter = notificationPresenter;
        this.preferences = preferences;
    }

    public final Provider<SettingsStore> userPrefs;
    public final Provider<ConnectionStateSource> timerScheduler;
    public final Provider<LocalContactService> sessionCache;
    public final Provider<ServiceNotificationService> notificationPresenter;
    public final Provider<Logger2> preferences;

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
