/*
 * Builds the main menu fragment's presenter from the application graph and the fragment module.
 * Both the navigator and the presenter are wrapped in DoubleCheck, so each is built on its first
 * get() and then reused for the life of this component. voiceCallFactory is the way out to
 * callers.
 */
package app.mainmenu;

import app.call.AppComponent2;
import app.chat.info.FragmentModule;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The main menu fragment's graph (AppComponent's mainMenuCallbacks): its presenter over the
 * fragment.
 */
public final class MainMenuFragmentComponent implements MainMenuCallbacks {
    public final AppComponent2 appComponent;
    public final FragmentModule fragmentModule;
    public final MainMenuFragmentHolder mainMenuFragmentHolder;
    /** The presenter: PresenterProvider over PresenterDependenciesProvider, the fragment as its view. */
    public Provider<MainMenuPresenter> presenterProvider;

    @SuppressWarnings("unchecked")
    public MainMenuFragmentComponent(AppComponent2 appComponent, FragmentModule fragmentModule, MainMenuFragmentHolder mainMenuFragmentHolder) {
        this.appComponent = appComponent;
        this.fragmentModule = fragmentModule;
        this.mainMenuFragmentHolder = mainMenuFragmentHolder;
        Provider<androidx.fragment.app.FragmentActivity> activity = new app.chat.info.FragmentActivityProvider(fragmentModule);
        // DoubleCheck makes this navigator a single instance per component. The presenter
        // therefore keeps one navigator, which gets its snackbar handler once on creation.
        Provider<app.chat.info.ChatNavigator> chatNavigator = DoubleCheck.provider(() -> {
            app.chat.info.ChatNavigator navigator = new app.chat.info.ChatNavigator(activity.get(), appComponent.eventBus.get());
            navigator.connectionSnackbarHandler = appComponent.snackbarHelperProvider.get();
            return navigator;
        });
        // The holder serves twice, as the presenter's view source and through
        // ModuleDependencyProvider. Because of DoubleCheck, the whole dependency chain is built
        // only once.
        this.presenterProvider = DoubleCheck.provider(new PresenterProvider(mainMenuFragmentHolder,
                new PresenterDependenciesProvider(new ModuleDependencyProvider(mainMenuFragmentHolder), appComponent.analyticsProvider,
                        chatNavigator, appComponent.connectionStateSourceProvider, appComponent.settingsStoreProvider, appComponent.logoutEverywhereProvider,
                        appComponent.loggerProvider)));
    }

    /**
     * Returns the same presenter on every call, because presenterProvider is memoised.
     */
    public MainMenuPresenter voiceCallFactory() {
        return presenterProvider.get();
    }
}
