/*
 * Builds the inbox ribbon's object graph once, in the constructor, from the connection graph and
 * the application graph it holds. The pager adapter provider reads the fragment's child fragment
 * manager. The listener provider wraps the ribbon view holder in a presenter factory over a
 * memoized view model factory. ConversationUiHelper and NavigationService are memoized with
 * DoubleCheck, so every object built here shares one of each, while PlacementsNavigator and the
 * smaller helpers are rebuilt on each get. The fragment must already be attached, since the
 * activity component asks for its activity right away.
 */
package app.ui.inbox;

import android.content.res.Resources;

import app.call.AppComponent2;
import app.chat.ChatInfoListBuilder;
import app.chat.info.FragmentModule;
import app.chat.info.ResourceProvider2;
import app.chat.info2.ChatInfoResources;
import app.connection.DaggerXmppComponent;
import app.connectivity.SnackbarHelper;
import app.inbox.ConfigFieldFactory;
import app.inbox.ConversationUiHelper;
import app.inbox.DialogFactory;
import app.inbox.InboxRibbonViewHolder;
import app.inbox.PresenterFactory;
import app.inbox.QueryFactory;
import app.inbox.RibbonCallbacks;
import app.inbox.ViewModelFactory;
import app.placements.PlacementsNavigator;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The inbox ribbon's graph (XmppComponent.createMessageSender): the pager adapter over the
 * fragment's child fragment manager, the ribbon presenter as the fragment's callbacks, and the
 * screen's activity graph.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class InboxRibbonComponentImpl implements InboxRibbonComponent {
    // Activity-level graph for the fragment's host activity, created eagerly in the constructor
    // rather than on demand.
    public final AppComponent2.ActivityComponent activityComponent;
    public final Provider<app.inbox.ConversationPagerAdapter> pagerAdapterProvider;
    public final Provider<RibbonCallbacks> listenerProvider;
    // The application graph's own provider, passed through unchanged rather than bound anew here.
    public final Provider<SnackbarHelper> snackbarHelperProvider;

    public InboxRibbonComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, InboxRibbonViewHolder holder) {
        AppComponent2 component = xmppComponent.appComponent;
        // requireActivity runs here, not lazily, so constructing this component before the
        // fragment is attached throws IllegalStateException.
        this.activityComponent = new AppComponent2.ActivityComponent(component, new app.login.ActivityModule(fragmentModule.fragment.requireActivity()));
        // The lambda defers getChildFragmentManager until DialogFactory calls it, instead of
        // reading it at construction.
        this.pagerAdapterProvider = new DialogFactory(() -> fragmentModule.fragment.getChildFragmentManager());
        this.snackbarHelperProvider = component.snackbarHelperProvider;
        Provider<Resources> resources = component.resourcesProvider;
        // Memoized: the first get builds the helper and later gets return it, so QueryFactory,
        // ViewModelFactory and every ChatInfoListBuilder share one instance; resources are read
        // twice for it, once wrapped in ResourceProvider2.
        Provider<ConversationUiHelper> uiHelper = DoubleCheck.provider(() -> new ConversationUiHelper(component.avatarUriUtilsProvider.get(),
                new ResourceProvider2(resources.get()), resources.get(), component.uriUtilsProvider.get(),
                component.contextProvider.get(), component.terminologyMapperProvider.get()));
        // Also memoized; the activity is looked up only on the first get, and that same service
        // then goes to each ActionRouter and to the view model factory.
        Provider<app.chat.info.NavigationService> navigationService = DoubleCheck.provider(
                () -> new app.chat.info.NavigationService(fragmentModule.fragment.requireActivity(), component.eventBus.get()));
        // Not memoized: each get builds new EventTemplateResources, so the TemplateListMapper and
        // the ActionRouter inside one PlacementsNavigator receive separate instances.
        Provider<app.event.templates.EventTemplateResources> templateResources =
                () -> new app.event.templates.EventTemplateResources(resources.get(), component.terminologyMapperProvider.get());
        // Each get builds a whole new navigator with its own mapper, router and
        // ConversationContextRepository; only the memoized UI helper and navigation service inside
        // are shared between them.
        Provider<PlacementsNavigator> placementsNavigator = () -> new PlacementsNavigator(component.connectionStateSourceProvider.get(),
                new app.event.templates.TemplateListMapper(templateResources.get(),
                        new ChatInfoListBuilder(uiHelper.get(), component.directoryStringsProvider.get(), new ChatInfoResources(resources.get())),
                        component.settingsStoreProvider.get()),
                xmppComponent.subheaderStateStoreProvider.get(), component.loggerProvider.get(), xmppComponent.placementItemsMapProvider.get(),
                new app.event.templates.ActionRouter(templateResources.get(), navigationService.get(),
                        xmppComponent.eventTemplateControllerProvider.get()),
                component.toastNotifierProvider.get(),
                new app.chat.muc.ConversationContextRepository(component.contentChangeNotifierProvider.get(),
                        component.databaseHelperProvider.get(), component.loggerProvider.get()));
        // The raw cast lets the presenter factory stand as a Provider of RibbonCallbacks, covered
        // by the class's unchecked suppression. Only the view model factory is memoized; most
        // dependencies go in as providers, so they are resolved when it builds, and the inline
        // lambdas create a new cab controller, messaging availability and dialer resolver on each
        // call.
        this.listenerProvider = (Provider) new PresenterFactory(holder, DoubleCheck.provider(new ViewModelFactory(component.loggerProvider,
                new ConfigFieldFactory(holder),
                new QueryFactory(() -> new app.settings.InboxTabProvider(component.settingsStoreProvider.get()), uiHelper),
                component.analyticsProvider, component.eventBus, component.settingsStoreProvider, component.connectionStateSourceProvider,
                xmppComponent.selectionTrackerProvider, xmppComponent.multiSelectEventBusProvider, xmppComponent.integerSubjectHolderProvider,
                uiHelper, xmppComponent.selectedItemListProvider, component.timeChangeReceiverProvider, navigationService,
                () -> new app.chat.multiselect.MultiSelectCabController(xmppComponent.multiSelectPresenterProvider.get(), component.settingsStoreProvider.get(),
                        component.snackbarServiceProvider.get(), component.loggerProvider.get()),
                () -> new app.settings.MessagingAvailability(component.settingsStoreProvider.get(), component.localContactServiceProvider.get(),
                        component.preferenceHelperProvider.get()),
                () -> new app.settings.DialerStateResolver(component.settingsStoreProvider.get(), component.localContactServiceProvider.get(),
                        component.preferenceHelperProvider.get()),
                xmppComponent.ribbonStateStoreProvider, component.mediaSessionManagerProvider, component.voiceStatusServiceProvider,
                component.snackbarServiceProvider, xmppComponent.placementItemsMapProvider, app.apps.AppIconResolver::new,
                placementsNavigator, xmppComponent.placementsHandlerProvider, component.lifecycleTrackerProvider)));
    }
}
