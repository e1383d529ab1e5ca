/*
 * Serves the presence menu the application's shared services through the PresenceModel accessors.
 * Each accessor calls get on the matching application component provider, so whether repeated
 * calls return one instance depends on that provider. The app module and presenter binder are only
 * held.
 */
package app.presence;

import app.call.AppComponent2;
import app.chat.info.AppModule;
import app.connectivity.ConnectionStateSource;
import app.connectivity.SnackbarHelper;
import app.contact.cache.LocalContactService;
import app.log.Logger2;
import app.service.connection.XmppServiceConnection;
import app.settings.SettingsStore;
import app.ui.Analytics;

/**
 * The presence menu item's graph: it hands the fragment the application's shared services.
 */
public final class PresenceMenuComponent implements app.presence.avatar.PresenceModel {
    public final AppComponent2 appComponent;
    public final AppModule appModule;
    public final PresenterBinder presenterBinder;

    public PresenceMenuComponent(AppComponent2 appComponent, AppModule appModule, PresenterBinder presenterBinder) {
        this.appComponent = appComponent;
        this.appModule = appModule;
        this.presenterBinder = presenterBinder;
    }

    public Analytics analytics() {
        return appComponent.analyticsProvider.get();
    }

    public LocalContactService localContactService() {
        return appComponent.localContactServiceProvider.get();
    }

    /**
     * The connection status service is the application's connection state source.
     */
    public ConnectionStateSource connectionStatusService() {
        return appComponent.connectionStateSourceProvider.get();
    }

    /**
     * The configuration repository is the settings store.
     */
    public SettingsStore configurationRepository() {
        return appComponent.settingsStoreProvider.get();
    }

    public XmppServiceConnection xmppServiceConnection() {
        return appComponent.xmppServiceConnectionProvider.get();
    }

    public SnackbarHelper vinaSnackbar() {
        return appComponent.snackbarHelperProvider.get();
    }

    public Logger2 log() {
        return appComponent.loggerProvider.get();
    }
}
