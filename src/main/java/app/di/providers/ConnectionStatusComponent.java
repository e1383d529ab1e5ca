/*
 * Builds the connection status menu's objects once, in the constructor. It wraps the activity and
 * the view holder in providers and defines a navigator lambda. It then constructs the presenter
 * from the view, one navigator and several application services. Every field is final, so nothing
 * is rebuilt after construction.
 */
package app.di.providers;

import androidx.fragment.app.FragmentActivity;
import app.call.AppComponent2;
import app.chat.info.ActivityContextProvider;
import app.chat.info.AppModule;
import app.chat.info.ChatNavigator;
import app.connectivity.SnackbarHelper;
import javax.inject.Provider;

/**
 * The connection status menu's graph: the presenter bound to the fragment's view and the
 * activity's navigator, and the application's snackbar helper.
 */
public final class ConnectionStatusComponent implements ConnectionStatusMarker {
    public final AppComponent2 appComponent;
    public final Provider<FragmentActivity> activityProvider;
    public final Provider<ConnectionStatusView> viewProvider;
    public final Provider<ChatNavigator> chatNavigatorProvider;
    public final ConnectionStatusMenuPresenter presenter;
    public final SnackbarHelper snackbarHelper;

    public ConnectionStatusComponent(AppComponent2 appComponent, AppModule appModule, ConnectionStatusViewHolder viewHolder) {
        this.appComponent = appComponent;
        this.activityProvider = new ActivityContextProvider(appModule);
        this.viewProvider = new NonNullProviderFactory(viewHolder);
        // Each get() makes a new navigator over the activity and the event bus. Its snackbar
        // handler is set after the constructor runs, so the navigator is returned already wired.
        this.chatNavigatorProvider = () -> {
            ChatNavigator navigator = new ChatNavigator(activityProvider.get(), appComponent.eventBus.get());
            navigator.connectionSnackbarHandler = appComponent.snackbarHelperProvider.get();
            return navigator;
        };
        // All of these are resolved here at construction, so the presenter holds the view,
        // services and navigator it was built with.
        this.presenter = new ConnectionStatusMenuPresenter(viewProvider.get(), appComponent.snackbarServiceProvider.get(), appComponent.lifecycleTrackerProvider.get(), appComponent.settingsStoreProvider.get(), chatNavigatorProvider.get(), appComponent.loggerProvider.get());
        this.snackbarHelper = appComponent.snackbarHelperProvider.get();
    }
}
