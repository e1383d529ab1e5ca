/*
 * Dagger factory that builds a new MainMenuPresenterImpl from seven injected providers on every
 * get call. Each provider is asked once per call, in field order, and its value is passed to the
 * constructor in that same position, so the order of fetching and the order of arguments match one
 * to one.
 */
package app.mainmenu;

import app.chat.info.ChatNavigator;
import app.logout.v0.LogoutEverywhere;
import app.connectivity.ConnectionStateSource;
import app.log.Logger2;
import app.settings.SettingsStore;
import app.ui.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterDependenciesProvider implements Factory {
    public final Provider<MainMenuView> viewProvider;
    /**
     * Supplies the Analytics object, passed as the second constructor argument.
     */
    public final Provider<Analytics> userProvider;
    public final Provider<ChatNavigator> chatNavigatorProvider;
    /**
     * Supplies the ConnectionStateSource, passed fourth.
     */
    public final Provider<ConnectionStateSource> settingsProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    public final Provider<LogoutEverywhere> logoutProvider;
    public final Provider<Logger2> loggerProvider;

    public PresenterDependenciesProvider(Provider<MainMenuView> viewProvider, Provider<Analytics> userProvider, Provider<ChatNavigator> chatNavigatorProvider, Provider<ConnectionStateSource> settingsProvider, Provider<SettingsStore> settingsStoreProvider, Provider<LogoutEverywhere> logoutProvider, Provider<Logger2> loggerProvider) {
        this.viewProvider = viewProvider;
        this.userProvider = userProvider;
        this.chatNavigatorProvider = chatNavigatorProvider;
        this.settingsProvider = settingsProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.logoutProvider = logoutProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // No value is cached, and each get call asks all seven providers again, so two presenters
        // may receive the same or different dependency instances, depending on how each provider
        // behaves.
        MainMenuView mainMenuView = this.viewProvider.get();
        Analytics analytics = this.userProvider.get();
        ChatNavigator chatNavigator = this.chatNavigatorProvider.get();
        ConnectionStateSource connectionStateSource = this.settingsProvider.get();
        SettingsStore settingsStore = this.settingsStoreProvider.get();
        LogoutEverywhere logoutEverywhere = this.logoutProvider.get();
        Logger2 logger2 = this.loggerProvider.get();
        // Adding a dependency means a new field, a new constructor parameter and a slot here, all
        // in matching position.
        return new MainMenuPresenterImpl(mainMenuView, analytics, chatNavigator, connectionStateSource, settingsStore, logoutEverywhere, logger2);
    }
}
