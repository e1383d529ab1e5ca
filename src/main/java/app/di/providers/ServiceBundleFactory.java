/*
 * Dagger factory for ConnectionStatusMenuPresenter, wiring it with a status view, snackbar
 * service, lifecycle tracker, settings store, chat navigator and logger. Each get() call asks all
 * six providers in field order and builds a new presenter, so nothing is cached here; any sharing
 * comes from the providers themselves.
 */
package app.di.providers;

import app.connectivity.SnackbarService;
import app.lifecycle.LifecycleTracker;
import app.log.Logger2;
import app.settings.SettingsStore;
import app.chat.info.ChatNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceBundleFactory implements Factory {
    /**
     * Supplies the ConnectionStatusView; NonNullProviderFactory produces this type and rejects a
     * null view before it can reach the presenter.
     */
    public final Provider<ConnectionStatusView> viewProvider;
    public final Provider<SnackbarService> notificationProvider;
    public final Provider<LifecycleTracker> visibilityProvider;
    public final Provider<SettingsStore> configProvider;
    public final Provider<ChatNavigator> navigatorProvider;
    public final Provider<Logger2> loggerProvider;

    public ServiceBundleFactory(Provider<ConnectionStatusView> view,
                                Provider<SnackbarService> notification,
                                Provider<LifecycleTracker> visibility,
                                Provider<SettingsStore> config,
                                Provider<ChatNavigator> navigation,
                                Provider<Logger2> logger) {
        this.viewProvider = view;
        this.notificationProvider = notification;
        this.visibilityProvider = visibility;
        this.configProvider = config;
        this.navigatorProvider = navigation;
        this.loggerProvider = logger;
    }

    @Override
    public Object get() {
        ConnectionStatusView view = this.viewProvider.get();
        SnackbarService notification = this.notificationProvider.get();
        LifecycleTracker visibility = this.visibilityProvider.get();
        SettingsStore config = this.configProvider.get();
        ChatNavigator navigation = this.navigatorProvider.get();
        Logger2 logger = this.loggerProvider.get();
        // Arguments are positional and follow the presenter's constructor order: view, snackbar
        // service, lifecycle tracker, settings, navigator, logger.
        return new ConnectionStatusMenuPresenter(view, notification, visibility, config, navigation, logger);
    }
}
