package app.mainmenu;

import app.call.AppComponent2;
import app.chat.info.FragmentModule;

import javax.inject.Provider;

/**
 * The main menu fragment's graph (AppComponent's mainMenuCallbacks): its presenter over the
 * fragment.
 */
public final class MainMenuFragmentComponent implements MainMenuCallbacks {
    public final AppComponent2 appComponent;
    public final FragmentModule fragmentModule;
    public final MainMenuFragmentHolder mainMenuFragmentHolder;
    /**
     * The presenter: PresenterProvider over PresenterDependenciesProvider, set here once
     * MainMenuPresenterImpl and its factories are in the build (they wait on NavigationService and
     * ConnectionStateSource).
     */
    public Provider<MainMenuPresenter> presenterProvider;

    public MainMenuFragmentComponent(AppComponent2 appComponent, FragmentModule fragmentModule, MainMenuFragmentHolder mainMenuFragmentHolder) {
        this.appComponent = appComponent;
        this.fragmentModule = fragmentModule;
        this.mainMenuFragmentHolder = mainMenuFragmentHolder;
    }

    public MainMenuPresenter voiceCallFactory() {
        return presenterProvider.get();
    }
}
