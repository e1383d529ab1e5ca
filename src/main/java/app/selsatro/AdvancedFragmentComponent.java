/*
 * Builds the advanced settings fragment's providers in the constructor and hands their products to
 * the fragment through inject. Of the providers built here, only the presenter is wrapped in
 * DoubleCheck. The adapter and navigator lambdas make a new object on each get, and the activity
 * is fetched from the fragment module whenever one is needed. The presenter reaches the fragment
 * both directly and through the adapter's dialog presenter factory.
 */
package app.selsatro;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.call.AppComponent2;
import app.chat.info.ActivityFragmentManagerProvider;
import app.chat.info.ChatNavigator;
import app.chat.info.FragmentActivityProvider;
import app.chat.info.FragmentModule;
import app.util.FragmentHelper;
import app.util.FragmentHelperFactory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The advanced sign-in settings fragment's graph (AppComponent's advancedItemMarker): the fragment
 * as the view, its presenter shared with the list rows, the list adapter, and the fragment's
 * dialog helper and navigator.
 */
public final class AdvancedFragmentComponent implements AdvancedItemMarker {
    public final AppComponent2 appComponent;
    public final Provider<FragmentActivity> fragmentActivityProvider;
    public final Provider<Activity> activityProvider;
    public final Provider<AdvancedView> viewProvider;
    public final Provider<AdvancedResources> resourcesProvider;
    public final Provider<AdvancedPresenterImpl> presenterProvider;
    public final Provider<AdvancedItemActionHandler> actionHandlerProvider;
    public final Provider<AdvancedAdapter> adapterProvider;
    public final Provider<FragmentHelper> fragmentHelperProvider;
    public final Provider<ChatNavigator> chatNavigatorProvider;

    @SuppressWarnings("unchecked")
    public AdvancedFragmentComponent(AppComponent2 appComponent, FragmentModule fragmentModule, AdvancedFragmentRef advancedFragmentRef) {
        this.appComponent = appComponent;
        this.fragmentActivityProvider = new FragmentActivityProvider(fragmentModule);
        // A method reference, so each get asks the fragment-activity provider again instead of
        // keeping one activity.
        this.activityProvider = fragmentActivityProvider::get;
        this.viewProvider = new ModuleViewProvider(advancedFragmentRef);
        this.resourcesProvider = new ResourcesFactory(appComponent.resourcesProvider);
        // Memoized, so the fragment's presenter field and the presenter provider given to the
        // adapter's factory yield one instance.
        this.presenterProvider = DoubleCheck.provider(new ActivityPresenterFactory(appComponent.preferenceHelperProvider, viewProvider, resourcesProvider));
        this.actionHandlerProvider = new PresenterWrapperFactory(viewProvider);
        // Every get builds a new adapter with a fresh DialogState and ViewState.
        this.adapterProvider = () -> new AdvancedAdapter(new DialogState(),
                new DialogPresenterFactory(actionHandlerProvider, presenterProvider, appComponent.preferenceHelperProvider, activityProvider),
                new ViewState());
        this.fragmentHelperProvider = new FragmentHelperFactory(new ActivityFragmentManagerProvider(fragmentModule));
        // The snackbar handler is set after construction, on each new navigator.
        this.chatNavigatorProvider = () -> {
            ChatNavigator navigator = new ChatNavigator(fragmentActivityProvider.get(), appComponent.eventBus.get());
            navigator.connectionSnackbarHandler = appComponent.snackbarHelperProvider.get();
            return navigator;
        };
    }

    /**
     * Must run before the fragment uses these fields; calling it again gives the same presenter
     * but a new adapter and navigator.
     */
    public void inject(AdvancedFragment instance) {
        instance.logger = appComponent.loggerProvider.get();
        instance.presenter = presenterProvider.get();
        instance.adapter = adapterProvider.get();
        instance.dialogManager = fragmentHelperProvider.get();
        instance.activityHolder = chatNavigatorProvider.get();
    }
}
