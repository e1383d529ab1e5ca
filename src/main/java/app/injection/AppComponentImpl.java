/*
 * Builds the three nested levels of providers that the inbox search screen reads: application,
 * activity and screen. Each level keeps a reference to the one above, and all read from one
 * connection component and the application component reached through it. Plain field copies
 * forward a parent provider unchanged, lambdas and method references create a new object on every
 * get(), and DoubleCheck providers create once per screen-level object. The screen level resolves
 * the fragment, its activity and its child FragmentManager lazily, so those providers work only
 * while the fragment is attached.
 */
package app.injection;

import android.app.Activity;
import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;

import app.call.AppComponent2;
import app.chat.info.ColorResolver;
import app.chat.info.FragmentModule;
import app.chat.info.NavigationService;
import app.chat.muc.EphemeralJidFactory;
import app.connection.DaggerXmppComponent;
import app.connectivity.ConnectionStateSource;
import app.connectivity.SnackbarHelper;
import app.contact.cache.ContactRepository;
import app.conversation.ConversationRepository;
import app.coverage.CoverageRequestService;
import app.coverage.PickerResources;
import app.di.core.MyGroupsHandler;
import app.dialer.DialerHandler;
import app.directory.ui.FocusKeyHolder;
import app.directory.ui.SelectionState;
import app.directory2.CallController;
import app.directory3.DirectorySelection;
import app.event.EventBusWrapper;
import app.groups.selection.DepartmentGroupSelectionManager;
import app.groups.selection.GroupSelectionCache;
import app.inbox.action.SelectedItemList;
import app.log.Logger2;
import app.patient.query.PatientLinkService;
import app.roster.search.AvatarUriUtils;
import app.roster.search3.MemberServiceFactory;
import app.service.connection.XmppServiceConnection;
import app.settings.MessagingAvailability;
import app.settings.SettingsStore;
import app.terminology.TerminologyMapper;
import app.ui.Analytics;
import app.ui.common.EventDialogState;
import app.util.ItemPopup;
import app.util.UriUtils;
import app.bririnix.SelfCreatedAlertTimer;
import app.chat.muc.ConversationContextRepository;
import app.chat.visible.LastVisibleConversationHolder;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import xmpp.reconnect.t0;

/**
 * The inbox search screen's graph (XmppComponent.createEndpointConnection), in the three levels
 * InboxSearchFragment reads: the application's providers under the names the screen uses, the
 * activity's, and the screen's own. Each is built over the connection graph and the application
 * graph it was created from, with the tree's classes as their factories build them.
 */
public final class AppComponentImpl {
    /**
     * Taken from the connection component rather than passed in separately, so both references
     * always belong to the same graph.
     */
    public final AppComponent2 component;
    public final DaggerXmppComponent xmppComponent;

    /**
     * A field assigned a parent's provider directly keeps the parent's scoping, while a field
     * assigned a lambda builds a new instance on every get() with no caching.
     */
    public final Provider<UriUtils> uriUtilsProvider;
    public final Provider<ColorResolver> colorResolverProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<SelectedItemList> selectedItemListProvider;
    public final Provider<SelectionState> selectionStateProvider;
    public final Provider<ItemPopup> itemPopupProvider;
    public final Provider<AvatarUriUtils> avatarUriUtilsProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    public final Provider<TerminologyMapper> terminologyMapperProvider;
    public final Provider<ConversationRepository> conversationRepositoryProvider;
    public final Provider<ConversationContextRepository> conversationContextRepositoryProvider;
    public final Provider<Logger2> loggerProvider;
    public final Provider<ConnectionStateSource> connectionStateSourceProvider;
    public final Provider<XmppServiceConnection> xmppServiceConnectionProvider;
    public final Provider<MessagingAvailability> messagingAvailabilityProvider;
    public final Provider<ContactRepository> contactRepositoryProvider;
    public final Provider<Resources> resourcesProvider;
    public final Provider<EventBusWrapper> eventBusProvider;
    public final Provider<EventDialogState> eventDialogStateProvider;
    public final Provider<FocusKeyHolder> focusKeyHolderProvider;
    public final Provider<LastVisibleConversationHolder> lastVisibleConversationHolderProvider;
    public final Provider<app.chat.multiselect.MultiSelectCabController> multiSelectCabControllerProvider;
    public final Provider<app.roster.search.AvatarLoader> avatarLoaderProvider;
    public final Provider<app.datetime.RelativeDateFormatter> relativeDateFormatterProvider;

    public AppComponentImpl(DaggerXmppComponent xmppComponent) {
        this.xmppComponent = xmppComponent;
        this.component = xmppComponent.appComponent;
        this.uriUtilsProvider = component.uriUtilsProvider;
        // Each get() makes a new ColorResolver over the Resources read at that moment.
        this.colorResolverProvider = () -> new ColorResolver(component.resourcesProvider.get());
        this.analyticsProvider = component.analyticsProvider;
        // The selected item list and selection state come from the connection component, so they
        // follow that component's scoping rather than the application component's.
        this.selectedItemListProvider = xmppComponent.selectedItemListProvider;
        this.selectionStateProvider = xmppComponent.selectionStateProvider;
        this.itemPopupProvider = () -> new ItemPopup(component.contextProvider.get());
        this.avatarUriUtilsProvider = component.avatarUriUtilsProvider;
        this.settingsStoreProvider = component.settingsStoreProvider;
        this.terminologyMapperProvider = component.terminologyMapperProvider;
        this.conversationRepositoryProvider = component.conversationRepositoryProvider;
        this.conversationContextRepositoryProvider = component.conversationContextRepositoryProvider;
        this.loggerProvider = component.loggerProvider;
        this.connectionStateSourceProvider = component.connectionStateSourceProvider;
        this.xmppServiceConnectionProvider = component.xmppServiceConnectionProvider;
        // Each get() builds a new MessagingAvailability over settings, the local contact service
        // and preferences as they are at that call.
        this.messagingAvailabilityProvider = () -> new MessagingAvailability(component.settingsStoreProvider.get(),
                component.localContactServiceProvider.get(), component.preferenceHelperProvider.get());
        this.contactRepositoryProvider = component.contactRepositoryProvider;
        this.resourcesProvider = component.resourcesProvider;
        this.eventBusProvider = component.eventBus;
        // Each get() makes a new EventDialogState on the application event bus.
        this.eventDialogStateProvider = () -> new EventDialogState(component.eventBus.get());
        this.focusKeyHolderProvider = xmppComponent.focusKeyHolderProvider;
        this.lastVisibleConversationHolderProvider = component.lastVisibleConversationHolderProvider;
        // Combines the connection component's multi-select presenter with application services,
        // building a new controller per get().
        this.multiSelectCabControllerProvider = () -> new app.chat.multiselect.MultiSelectCabController(xmppComponent.multiSelectPresenterProvider.get(),
                component.settingsStoreProvider.get(), component.snackbarServiceProvider.get(), component.loggerProvider.get());
        this.avatarLoaderProvider = component.avatarLoaderProvider;
        // Each get() makes a new formatter with its context wrapped in a fresh ContextProvider;
        // the screen level reaches it through dateFormatter.
        this.relativeDateFormatterProvider = () -> new app.datetime.RelativeDateFormatter(component.clockProviderProvider.get(),
                new app.datetime.ContextProvider(component.contextProvider.get()), component.timeChangeReceiverProvider.get(),
                component.stringResourcesProvider.get());
    }

    /** The call controller the coverage request handler places its calls through. */
    public static CallController coverageClient(AppComponentImpl appComponent) {
        // Builds a new CallController on every call, and its ProgressDialogController uses the
        // application component's context rather than an activity. The screen level calls this
        // through its callController provider.
        AppComponent2 component = appComponent.component;
        return new CallController(component.toastNotifierProvider.get(),
                component.signalingCoreManagerProvider.get(), component.signalingNavigationServiceProvider.get(),
                component.voiceCurrentCallListProvider.get(),
                new app.ui.common.ProgressDialogController(component.contextProvider.get()),
                component.loggerProvider.get(), new app.directory2.GroupNameFormatter(component.resourcesProvider.get()),
                component.engageBroadcastManagerProvider.get());
    }

    /** The activity level of the search screen's graph. */
    public static final class ActivityComponentImpl {
        /**
         * Kept so the screen level can reach the application level and the connection component
         * through this object.
         */
        public final AppComponentImpl appComponent;

        public final Provider<PatientLinkService> patientLinkServiceProvider;
        public final Provider<EphemeralJidFactory> ephemeralJidFactoryProvider;
        public final Provider<SelfCreatedAlertTimer> selfCreatedAlertTimerProvider;
        public final Provider<t0> connectionProvider;
        public final Provider<MyGroupsHandler> myGroupsHandlerProvider;
        public final Provider<app.conversation.ConversationService> conversationServiceProvider;

        public ActivityComponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
            AppComponent2 component = appComponent.component;
            DaggerXmppComponent xmppComponent = appComponent.xmppComponent;
            // Each of these lambdas creates a new object per get(), while connectionProvider is
            // forwarded unchanged from the connection component.
            this.patientLinkServiceProvider = () -> new PatientLinkService(component.xmppServiceConnectionProvider.get());
            this.ephemeralJidFactoryProvider = () -> new EphemeralJidFactory(xmppComponent.connectionProvider.get(),
                    component.uuidProviderProvider.get());
            this.selfCreatedAlertTimerProvider = () -> new SelfCreatedAlertTimer(component.contextProvider.get());
            this.connectionProvider = xmppComponent.connectionProvider;
            this.myGroupsHandlerProvider = () -> new MyGroupsHandler(xmppComponent.connectionProvider.get(),
                    component.loggerProvider.get());
            this.conversationServiceProvider = xmppComponent.conversationServiceProvider;
        }

        /** The search screen's own level, for the fragment it was created for. */
        public static final class InboxSearchComponentImpl {
            /**
             * Parent level; the constructor reaches the application component, the connection
             * component and the activity-level providers through it.
             */
            public final ActivityComponentImpl activityComponent;

            public final Provider<Activity> activityProvider;
            public final Provider<NavigationService> navigationServiceProvider;
            public final Provider<DirectorySelection> directorySelectionProvider;
            public final Provider<CoverageRequestService> coverageRequestServiceProvider;
            public final Provider<FragmentManager> fragmentManagerProvider;
            public final Provider<DepartmentGroupSelectionManager> departmentGroupSelectionManagerProvider;
            public final Provider<DialerHandler> dialerHandlerProvider;
            public final Provider<SnackbarHelper> snackbarHelperProvider;
            public final Provider<app.di.factory.PhoneLinkifier> phoneLinkifierProvider;
            public final Provider<app.chat.info.ActionHandler<app.directory3.DirectoryState>> directoryActionHandlerProvider;
            public final Provider<app.di.autofactory.DirectoryActionFactoryHolder> directoryActionFactoryHolderProvider;
            public final Provider<app.chat.info.ActionHandler<app.chat.info2.ChatInfoAction>> chatInfoActionHandlerProvider;
            public final Provider<app.chat.info.ActionHandler<app.event.templates.Action>> actionHandlerProvider;
            public final Provider<app.chat.info.ActionHandler<app.directory.subheader.SubheaderAction>> subheaderActionHandlerProvider;
            public final Provider<app.directory2.DirectoryActions> directoryActionsProvider;
            public final Provider<app.directory2.NoOpRosterSearchListener> rosterSearchListenerProvider;
            public final Provider<app.apps.AppsItemViewHolderProvider> appsItemViewHolderProviderProvider;
            public final Provider<app.chat.info.NoOpConsumer<Object>> noOpConsumerProvider;
            public final Provider<app.chat.info.ActionHandler<app.inbox.InboxAction>> inboxActionHandlerProvider;
            public final Provider<app.inbox.action.ViewHolderFactoryHolder> viewHolderFactoryHolderProvider;
            public final Provider<app.inbox.search.InboxSearchContract> presenterProvider;
            public final Provider<app.inbox.search.InboxSearchFragment> inboxSearchFragmentProvider;

            /**
             * Covers the raw (Provider) casts below. They skip the generic type check, so a
             * provider whose values do not fit a field's type fails only with a ClassCastException
             * where a value is used.
             */
            @SuppressWarnings({"unchecked", "rawtypes"})
            public InboxSearchComponentImpl(ActivityComponentImpl activityComponent, FragmentModule fragmentModule,
                    app.inbox.search.SearchFragmentHolder holder) {
                this.activityComponent = activityComponent;
                AppComponent2 component = activityComponent.appComponent.component;
                // requireActivity() throws IllegalStateException when the fragment is not
                // attached, so this provider and every lambda that calls it work only while the
                // fragment is attached.
                this.activityProvider = () -> fragmentModule.fragment.requireActivity();
                // DoubleCheck memoizes: the first get() builds the NavigationService on the
                // activity at that moment, and every later get() returns it. Phone links, chat
                // launching, action routing and directory actions therefore share one instance per
                // screen-level object. It must stay assigned before the lambdas below that read
                // it, since Java rejects a lambda that reads a blank final field not yet assigned.
                this.navigationServiceProvider = DoubleCheck.provider(() -> new NavigationService(
                        fragmentModule.fragment.requireActivity(), component.eventBus.get()));
                // Each get() makes a new DirectorySelection, so consumers that each call get()
                // hold separate selections.
                this.directorySelectionProvider = DirectorySelection::new;
                // Each service uses the activity level's connection provider and a new
                // PickerResources over the current Resources.
                this.coverageRequestServiceProvider = () -> new CoverageRequestService(activityComponent.connectionProvider.get(),
                        new PickerResources(component.resourcesProvider.get()), component.loggerProvider.get());
                // Read on each get(), so it follows the fragment's current child FragmentManager.
                this.fragmentManagerProvider = () -> fragmentModule.fragment.getChildFragmentManager();
                // Created once in this constructor and captured by the department-group, directory
                // action handler and directory actions lambdas, which all call its get().
                MemberServiceFactory memberService = new MemberServiceFactory(component.xmppServiceConnectionProvider);
                // Each manager gets a new GroupSelectionCache, so managers share no cached
                // selections.
                this.departmentGroupSelectionManagerProvider = () -> new DepartmentGroupSelectionManager(memberService.get(), new GroupSelectionCache());
                // A local context provider that resolves the activity lazily. DialerHandler's
                // holder and binder receive this provider and the logger provider themselves, not
                // resolved values.
                Provider<android.content.Context> activity = () -> fragmentModule.fragment.requireActivity();
                this.dialerHandlerProvider = () -> new DialerHandler(new app.dialer.DialerFactories(
                        new app.dialer.ContextAndModelHolder(activity, component.loggerProvider),
                        new app.dialer.ContextAndModelBinder(activity, component.loggerProvider), component.preferenceHelperProvider.get()),
                        component.loggerProvider.get());
                this.snackbarHelperProvider = component.snackbarHelperProvider;
                // Each linkifier is new but shares the memoized NavigationService.
                this.phoneLinkifierProvider = () -> new app.di.factory.PhoneLinkifier(navigationServiceProvider.get(), new app.di.factory.PhoneLinks(),
                        new app.di.factory.LinkMovementHolder(), new app.di.factory.SpannableHelper(), component.settingsStoreProvider.get());
                DaggerXmppComponent xmppComponent = activityComponent.appComponent.xmppComponent;
                // Each get() calls coverageClient and so yields a new CallController; every
                // consumer that calls get() holds its own.
                Provider<app.directory2.CallController> callController = () -> coverageClient(activityComponent.appComponent);
                // Each get() makes a new ConversationUiHelper. It feeds the chat info list
                // builder, the inbox profile factory, the row factory and the contact and action
                // item dependencies.
                Provider<app.inbox.ConversationUiHelper> conversationUiHelper = () -> new app.inbox.ConversationUiHelper(
                        component.avatarUriUtilsProvider.get(), new app.chat.info.ResourceProvider2(component.resourcesProvider.get()),
                        component.resourcesProvider.get(), component.uriUtilsProvider.get(), component.contextProvider.get(),
                        component.terminologyMapperProvider.get());
                Provider<app.directory2.DirectoryChatLauncher> chatLauncher = () -> new app.directory2.DirectoryChatLauncher(
                        component.xmppServiceConnectionProvider.get(), component.conversationRepositoryProvider.get(),
                        component.analyticsProvider.get(), navigationServiceProvider.get(), component.loggerProvider.get(),
                        component.conversationContextRepositoryProvider.get(), activityComponent.ephemeralJidFactoryProvider.get());
                // Each get() makes new template resources, so actionRouter and the template list
                // mapper each build their own.
                Provider<app.event.templates.EventTemplateResources> templateResources = () -> new app.event.templates.EventTemplateResources(
                        component.resourcesProvider.get(), component.terminologyMapperProvider.get());
                // Each router gets fresh template resources, the shared NavigationService and the
                // connection component's event template controller. The provider itself is also
                // handed to EventTemplateListProvider.
                Provider<app.event.templates.ActionRouter> actionRouter = () -> new app.event.templates.ActionRouter(templateResources.get(),
                        navigationServiceProvider.get(), xmppComponent.eventTemplateControllerProvider.get());
                // Each get() builds a whole navigator, including a new template list mapper, chat
                // info list builder and action router.
                Provider<app.placements.PlacementsNavigator> placementsNavigator = () -> new app.placements.PlacementsNavigator(
                        component.connectionStateSourceProvider.get(),
                        new app.event.templates.TemplateListMapper(templateResources.get(), new app.chat.ChatInfoListBuilder(
                                conversationUiHelper.get(),
                                component.directoryStringsProvider.get(), new app.chat.info2.ChatInfoResources(component.resourcesProvider.get())),
                                component.settingsStoreProvider.get()),
                        xmppComponent.subheaderStateStoreProvider.get(), component.loggerProvider.get(), xmppComponent.placementItemsMapProvider.get(),
                        actionRouter.get(),
                        component.toastNotifierProvider.get(), component.conversationContextRepositoryProvider.get());
                // Not memoized: every get() builds a complete handler with a new CallController,
                // selection, chat launcher and placements navigator. The field providers it reads
                // are assigned above it, as Java requires for a lambda that reads blank final
                // fields.
                Provider<app.directory3.DirectoryActionHandler> directoryActionHandler = () -> new app.directory3.DirectoryActionHandler(callController.get(), directorySelectionProvider.get(),
                        new app.directory3.LeaveChatAction(component.xmppServiceConnectionProvider.get(), component.analyticsProvider.get()),
                        component.loggerProvider.get(), memberService.get(), navigationServiceProvider.get(), component.xmppServiceConnectionProvider.get(),
                        component.analyticsProvider.get(), dialerHandlerProvider.get(), component.eventBus.get(),
                        new app.events.templates.confirm.DialogUtilsHolder(new app.util.FragmentHelper(fragmentManagerProvider.get())),
                        xmppComponent.eventTemplateControllerProvider.get(), component.conversationRepositoryProvider.get(),
                        xmppComponent.selectionStateProvider.get(), component.snackbarServiceProvider.get(), chatLauncher.get(),
                        placementsNavigator.get(), xmppComponent.placementItemsMapProvider.get());
                // Wrapped in a lambda because Java generics are invariant. A
                // Provider<DirectoryActionHandler> cannot be assigned to a
                // Provider<ActionHandler<DirectoryState>> field even though the handler fits that
                // type.
                this.directoryActionHandlerProvider = () -> directoryActionHandler.get();
                // ThreeArgFactory receives the unmemoized handler provider, so each of its get()
                // calls yields a new handler.
                this.directoryActionFactoryHolderProvider = () -> new app.di.autofactory.DirectoryActionFactoryHolder(new app.di.autofactory.ThreeArgFactory(
                        activityComponent.appComponent.colorResolverProvider, directoryActionHandler, app.di.autofactory.nested.DirectoryActionPlaceholder::new));
                // This and the other holder-based providers below are built over the
                // SearchFragmentHolder passed in, and the raw casts let them fill fields whose
                // generic types differ from their own.
                this.chatInfoActionHandlerProvider = (Provider) new app.inbox.search.FooterAdapterProvider(holder);
                this.actionHandlerProvider = (Provider) new app.inbox.search.EventTemplateListProvider(holder, actionRouter);
                // One connection-level provider, shared by the subheader handler and the inbox
                // profile factory.
                Provider<b.a.a.d.devicesettings.DeviceSettingsService> deviceSettings = xmppComponent.deviceSettingsServiceProvider;
                // The holder-based provider receives a factory lambda that builds a new
                // SubheaderActionHandler on each call.
                this.subheaderActionHandlerProvider = (Provider) new app.inbox.search.SubheaderHandlerProvider(holder,
                        () -> new app.directory.subheader.SubheaderActionHandler(xmppComponent.subheaderStateStoreProvider.get(),
                                deviceSettings.get(), component.analyticsProvider.get()));
                // Calls directoryActionHandler.get() itself, so directory actions hold a different
                // handler from the one behind directoryActionHandlerProvider.
                this.directoryActionsProvider = () -> new app.directory2.DirectoryActions(callController.get(), chatLauncher.get(),
                        component.settingsStoreProvider.get(), navigationServiceProvider.get(), component.analyticsProvider.get(), memberService.get(),
                        component.xmppServiceConnectionProvider.get(), directoryActionHandler.get(), component.loggerProvider.get(),
                        placementsNavigator.get(), xmppComponent.placementItemsMapProvider.get());
                this.rosterSearchListenerProvider = (Provider) new app.inbox.search.ResourceStoreProvider(holder);
                // Apps row holders are built through a holder-based ListAdapterProvider, which is
                // raw-cast to the factory's parameter type.
                this.appsItemViewHolderProviderProvider = () -> new app.apps.AppsItemViewHolderProvider(new app.apps.AppsItemViewHolderFactory(
                        (Provider) new app.inbox.search.ListAdapterProvider(holder)));
                this.noOpConsumerProvider = (Provider) new app.inbox.search.HeaderAdapterProvider(holder);
                // Memoized over a single static holder instance, so the inbox profile factory and
                // the presenter share one selector per screen-level object.
                Provider<app.inbox.action.ConversationSelector> conversationSelector =
                        (Provider) DoubleCheck.provider(app.inbox.action.HelperProvider.HelperHolder.instance);
                // Each get() makes a new ChatNavigator on the fragment's activity. It is passed to
                // the profile factory as a method reference and to the voicemail orchestrator as a
                // provider.
                Provider<app.chat.info.ChatNavigator> chatNavigator = () -> new app.chat.info.ChatNavigator(
                        fragmentModule.fragment.requireActivity(), component.eventBus.get());
                // The profile factory receives providers rather than instances, including
                // holder::getInboxSearchFragment and a lazy activity lookup, so each dependency is
                // resolved when the factory asks for it.
                this.inboxActionHandlerProvider = (Provider) new app.inbox.search.InboxPresenterProvider(holder, new app.inbox.ProfileFactory(
                        component.analyticsProvider, component.settingsStoreProvider, directorySelectionProvider,
                        activityComponent.appComponent.multiSelectCabControllerProvider, conversationUiHelper,
                        xmppComponent.selectionTrackerProvider, holder::getInboxSearchFragment, xmppComponent.selectedItemListProvider,
                        conversationSelector, component.xmppServiceConnectionProvider, chatNavigator::get,
                        xmppComponent.recentDurationTimerProvider, deviceSettings, () -> fragmentModule.fragment.requireActivity()));
                // Unlike coverageClient, this ProgressDialogController is built on the fragment's
                // activity, resolved when the lambda runs.
                Provider<app.call.context.VoicemailPresenter> voicemailPresenter = new app.call.context.OrchestratorProvider(
                        chatNavigator, component.voiceStatusServiceProvider, component.callDialerProvider,
                        component.toastNotifierProvider, () -> new app.ui.common.ProgressDialogController(fragmentModule.fragment.requireActivity()),
                        component.voiceCurrentCallListProvider, component.signalingCoreManagerProvider, component.loggerProvider);
                // navigationServiceProvider is raw-cast here to fit ScreenFactoryProvider's
                // parameter. The call controller, selection and dialer providers are passed
                // unresolved.
                this.viewHolderFactoryHolderProvider = new app.inbox.action.ScreenWrapperProvider(new app.inbox.action.ViewControllerFactoryProvider(
                        activityComponent.appComponent.colorResolverProvider, new app.inbox.action.ScreenFactoryProvider(callController,
                                component.contactRepositoryProvider, component.contactCacheProvider, (Provider) navigationServiceProvider,
                                xmppComponent.selectedItemListProvider, directorySelectionProvider, dialerHandlerProvider,
                                component.analyticsProvider, voicemailPresenter, component.snackbarServiceProvider),
                        activityComponent.appComponent.itemPopupProvider));
                // Another holder-based provider; the same holder also supplies the fragment to the
                // profile factory above.
                this.inboxSearchFragmentProvider = (Provider) new app.inbox.search.ConfigHandlerProvider(holder);
                // The application level's unmemoized formatter provider, so each get() makes a new
                // formatter.
                Provider<app.datetime.RelativeDateFormatter> dateFormatter = activityComponent.appComponent.relativeDateFormatterProvider;
                // Memoized, so the row factory and every conversation repository's
                // PriorityComparator share one MissedDeclinedCallsList per screen-level object.
                Provider<app.conversation.list.MissedDeclinedCallsList> missedCalls = DoubleCheck.provider(app.conversation.list.MissedDeclinedCallsList::new);
                // Memoized, so one PhoneNumberTransformer and its repository are shared by the
                // action item factories and the presenter.
                Provider<app.phone.PhoneNumberTransformer> phoneNumbers = DoubleCheck.provider(() -> new app.phone.PhoneNumberTransformer(
                        new app.phone.provider.PhoneNumberRepository(component.contentChangeNotifierProvider.get(), component.databaseHelperProvider.get())));
                // Receives providers and lambdas, not instances; the contact, local-contact and
                // action item dependencies are rebuilt each time the factory calls them.
                Provider<app.inbox.InboxRowFactory> rowFactory = new app.inbox.ListScreenFactory(component.localContactServiceProvider, dateFormatter,
                        conversationUiHelper,
                        () -> new app.inbox.ContactDependencies(component.localContactServiceProvider.get(), component.contactRepositoryProvider.get(),
                                conversationUiHelper.get()),
                        () -> new app.inbox.LocalContactDependencies(component.localContactServiceProvider.get(), conversationUiHelper.get()),
                        xmppComponent.selectionTrackerProvider, component.contactRepositoryProvider, xmppComponent.multiSelectCalculatorProvider,
                        () -> new app.inbox.action.ActionItemFactory(phoneNumbers.get(), component.contactRepositoryProvider.get(),
                                new app.di.conversation.CallLogSearchContext(component.localContactServiceProvider.get(),
                                        component.contactRepositoryProvider.get()), conversationUiHelper.get()),
                        missedCalls, component.conversationRepositoryProvider);
                // Each get() builds a new conversation repository with its own cursor source and
                // comparator, over the shared missed-calls list.
                Provider<app.conversation.list.ConversationRepository> conversations = () -> new app.conversation.list.ConversationRepository(
                        new app.chat.conversations.ConversationListCursorSource(new app.conversation.list.ConversationListUtil(),
                                component.databaseHelperProvider.get(), component.localContactServiceProvider.get()),
                        component.localContactServiceProvider.get(),
                        new app.conversation.list.PriorityComparator(missedCalls.get(), component.settingsStoreProvider.get()),
                        component.databaseHelperProvider.get(), component.contentChangeNotifierProvider.get(),
                        component.contactRepositoryProvider.get(), component.contactCacheProvider.get());
                // One provider instance, shared by the screen component provider and the view data
                // provider.
                Provider<app.inbox.search.SearchResources> searchResources = new app.inbox.search.ResourcesWrapperProvider(component.resourcesProvider);
                // Final assembly. The presenter provider combines the holder, the view handler and
                // the view data. It adds a screen model from the connection provider, search terms
                // from the application level, and the shared selector and phone transformer. It
                // also gets a new DialerStateResolver each time its lambda runs.
                this.presenterProvider = (Provider) new app.inbox.search.PresenterProvider(holder, new app.inbox.search.ScreenComponentProvider(
                        searchResources, (Provider) new app.inbox.search.ViewHandlerProvider(holder),
                        new app.inbox.search.ViewDataProvider(searchResources, conversations, rowFactory, component.contactRepositoryProvider,
                                component.settingsStoreProvider, component.localContactServiceProvider),
                        new app.di.providers2.ScreenModelProvider(xmppComponent.connectionProvider, component.performanceMonitorProvider,
                                component.loggerProvider),
                        component.loggerProvider, component.searchTermSubjectProvider, conversationSelector, xmppComponent.selectedItemListProvider,
                        activityComponent.appComponent.messagingAvailabilityProvider,
                        () -> new app.settings.DialerStateResolver(component.settingsStoreProvider.get(), component.localContactServiceProvider.get(),
                                component.preferenceHelperProvider.get()),
                        phoneNumbers, component.analyticsProvider, component.performanceMonitorProvider));
            }
        }
    }
}
