/*
 * Builds an InboxRibbonPresenter from twenty-six dependencies, each drawn from its provider inside
 * get() so the presenter sees whatever its bindings yield at that moment. Several inputs match
 * types built by sibling factories: InboxRibbonView from ConfigFieldFactory, RibbonRepository from
 * QueryFactory, RibbonStateStore and IntegerSubjectHolder from their no-argument factories, and
 * ConversationUiHelper from ResourceBundleFactory. The presenter built here is the type
 * PresenterFactory passes through after its null checks. Many of the other inputs, such as the
 * selection and event-bus types, are also handed to InboxPresenter by MainScreenFactory.
 */
package app.inbox;

import app.placements.PlacementItemsMap;
import app.placements.PlacementsHandler;
import app.placements.PlacementsNavigator;
import app.chat.info.NavigationService;
import app.apps.AppIconResolver;
import app.connectivity.ConnectionStateSource;
import app.connectivity.SnackbarService;
import app.connectivity.VoiceStatusService;
import app.event.EventBusWrapper;
import app.receiver.TimeChangeReceiver;
import app.inbox.action.SelectedItemList;
import app.chat.multiselect.MultiSelectCabController;
import app.chat.multiselect.MultiSelectEventBus;
import app.chat.multiselect.SelectionTracker;
import app.lifecycle.LifecycleTracker;
import app.log.Logger2;
import app.settings.DialerStateResolver;
import app.settings.MessagingAvailability;
import app.settings.SettingsStore;
import app.ui.Analytics;
import app.webrtc.session.MediaSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<InboxRibbonPresenter> {
    public final Provider<Logger2> modelProvider;
    /**
     * ConfigFieldFactory reads the InboxRibbonView type from its holder's view field and throws
     * when that field is null. If the two are linked, that field must be set before this factory's
     * get() runs.
     */
    public final Provider<InboxRibbonView> viewProvider;
    public final Provider<RibbonRepository> stateProvider;
    public final Provider<Analytics> ioProvider;
    public final Provider<EventBusWrapper> configProvider;
    public final Provider<SettingsStore> navProvider;
    public final Provider<ConnectionStateSource> gateProvider;
    /**
     * SelectionTracker, MultiSelectEventBus, EventBusWrapper, ConnectionStateSource, Logger2,
     * MultiSelectCabController, SelectedItemList, ConversationUiHelper and IntegerSubjectHolder
     * are inputs of InboxPresenter too. The two presenters act on shared state only if those
     * bindings return the same instances.
     */
    public final Provider<SelectionTracker> tokenProvider;
    public final Provider<MultiSelectEventBus> itemProvider;
    /**
     * IntegerSubjectHolderFactory.get() makes a new holder on each call, so this presenter and
     * InboxPresenter share one only if the binding in between caches it.
     */
    public final Provider<IntegerSubjectHolder> jobProvider;
    public final Provider<ConversationUiHelper> storeProvider;
    public final Provider<SelectedItemList> listProvider;
    public final Provider<TimeChangeReceiver> cacheProvider;
    public final Provider<NavigationService> requestProvider;
    public final Provider<MultiSelectCabController> clockProvider;
    public final Provider<MessagingAvailability> pageProvider;
    public final Provider<DialerStateResolver> paramProvider;
    /**
     * RibbonStateStoreFactory likewise returns a new store on each call, so separate presenter
     * builds share a store only through a caching binding.
     */
    public final Provider<RibbonStateStore> sinkProvider;
    public final Provider<MediaSessionManager> eventProvider;
    public final Provider<VoiceStatusService> pollProvider;
    public final Provider<SnackbarService> selectorProvider;
    public final Provider<PlacementItemsMap> menuProvider;
    public final Provider<AppIconResolver> widgetProvider;
    public final Provider<PlacementsNavigator> toolbarProvider;
    public final Provider<PlacementsHandler> panelProvider;
    public final Provider<LifecycleTracker> renderProvider;

    /**
     * Only stores the providers and calls none of them, so dependencies that are not yet available
     * do not block creating the factory.
     */
    public ViewModelFactory(Provider<Logger2> modelProvider, Provider<InboxRibbonView> viewProvider, Provider<RibbonRepository> stateProvider, Provider<Analytics> ioProvider, Provider<EventBusWrapper> configProvider, Provider<SettingsStore> navProvider, Provider<ConnectionStateSource> gateProvider, Provider<SelectionTracker> tokenProvider, Provider<MultiSelectEventBus> itemProvider, Provider<IntegerSubjectHolder> jobProvider, Provider<ConversationUiHelper> storeProvider, Provider<SelectedItemList> listProvider, Provider<TimeChangeReceiver> cacheProvider, Provider<NavigationService> requestProvider, Provider<MultiSelectCabController> clockProvider, Provider<MessagingAvailability> pageProvider, Provider<DialerStateResolver> paramProvider, Provider<RibbonStateStore> sinkProvider, Provider<MediaSessionManager> eventProvider, Provider<VoiceStatusService> pollProvider, Provider<SnackbarService> selectorProvider, Provider<PlacementItemsMap> menuProvider, Provider<AppIconResolver> widgetProvider, Provider<PlacementsNavigator> toolbarProvider, Provider<PlacementsHandler> panelProvider, Provider<LifecycleTracker> renderProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.stateProvider = stateProvider;
        this.ioProvider = ioProvider;
        this.configProvider = configProvider;
        this.navProvider = navProvider;
        this.gateProvider = gateProvider;
        this.tokenProvider = tokenProvider;
        this.itemProvider = itemProvider;
        this.jobProvider = jobProvider;
        this.storeProvider = storeProvider;
        this.listProvider = listProvider;
        this.cacheProvider = cacheProvider;
        this.requestProvider = requestProvider;
        this.clockProvider = clockProvider;
        this.pageProvider = pageProvider;
        this.paramProvider = paramProvider;
        this.sinkProvider = sinkProvider;
        this.eventProvider = eventProvider;
        this.pollProvider = pollProvider;
        this.selectorProvider = selectorProvider;
        this.menuProvider = menuProvider;
        this.widgetProvider = widgetProvider;
        this.toolbarProvider = toolbarProvider;
        this.panelProvider = panelProvider;
        this.renderProvider = renderProvider;
    }

    @Override
    public InboxRibbonPresenter get() {
        // Each provider is called once, left to right in field order, and the values are passed
        // positionally. A new dependency must be inserted at the same position in the fields, the
        // constructor and this call. A provider that throws stops all later ones from running.
        return new InboxRibbonPresenter(this.modelProvider.get(), this.viewProvider.get(), this.stateProvider.get(), this.ioProvider.get(), this.configProvider.get(), this.navProvider.get(), this.gateProvider.get(), this.tokenProvider.get(), this.itemProvider.get(), this.jobProvider.get(), this.storeProvider.get(), this.listProvider.get(), this.cacheProvider.get(), this.requestProvider.get(), this.clockProvider.get(), this.pageProvider.get(), this.paramProvider.get(), this.sinkProvider.get(), this.eventProvider.get(), this.pollProvider.get(), this.selectorProvider.get(), this.menuProvider.get(), this.widgetProvider.get(), this.toolbarProvider.get(), this.panelProvider.get(), this.renderProvider.get());
    }
}
