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
    public final AppComponent2 component;
    public final DaggerXmppComponent xmppComponent;

    public final Provider<UriUtils> proxyStateProvider;
    public final Provider<ColorResolver> routerProvider;
    public final Provider<Analytics> currentUserProvider;
    public final Provider<SelectedItemList> proxySettingsProvider;
    public final Provider<SelectionState> messageFormatterProvider;
    public final Provider<ItemPopup> presenceProvider;
    public final Provider<AvatarUriUtils> directoryServiceProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    public final Provider<TerminologyMapper> patientSearchProvider;
    public final Provider<ConversationRepository> conversationRepositoryProvider;
    public final Provider<ConversationContextRepository> searchConfigProvider;
    public final Provider<Logger2> schedulerProvider;
    public final Provider<ConnectionStateSource> connectionStateSourceProvider;
    public final Provider<XmppServiceConnection> favoritesStoreProvider;
    public final Provider<MessagingAvailability> directoryConfigProvider;
    public final Provider<ContactRepository> coverageServiceProvider;
    public final Provider<Resources> resourcesProvider;
    public final Provider<EventBusWrapper> coverageRepositoryProvider;
    public final Provider<EventDialogState> groupServiceProvider;
    public final Provider<FocusKeyHolder> groupRepositoryProvider;
    public final Provider<LastVisibleConversationHolder> directorySearchProvider;
    public final Provider<app.chat.multiselect.MultiSelectCabController> trustedProxyProvider;
    public final Provider<app.roster.search.AvatarLoader> imageLoaderProvider;
    public final Provider<app.datetime.RelativeDateFormatter> timeFormatterProvider;

    public AppComponentImpl(DaggerXmppComponent xmppComponent) {
        this.xmppComponent = xmppComponent;
        this.component = xmppComponent.appComponent;
        this.proxyStateProvider = component.uriUtilsProvider;
        this.routerProvider = () -> new ColorResolver(component.resourcesProvider.get());
        this.currentUserProvider = component.analyticsProvider;
        this.proxySettingsProvider = xmppComponent.selectedItemListProvider;
        this.messageFormatterProvider = xmppComponent.selectionStateProvider;
        this.presenceProvider = () -> new ItemPopup(component.contextProvider.get());
        this.directoryServiceProvider = component.avatarUriUtilsProvider;
        this.settingsStoreProvider = component.accountProvider4;
        this.patientSearchProvider = component.terminologyMapperProvider;
        this.conversationRepositoryProvider = component.conversationRepositoryProvider;
        this.searchConfigProvider = component.audioDeviceSelector;
        this.schedulerProvider = component.loggerProvider;
        this.connectionStateSourceProvider = component.connectionStateSourceProvider;
        this.favoritesStoreProvider = component.xmppServiceConnectionProvider;
        this.directoryConfigProvider = () -> new MessagingAvailability(component.accountProvider4.get(),
                component.localContactServiceProvider.get(), component.preferenceHelperProvider.get());
        this.coverageServiceProvider = component.contactRepositoryProvider;
        this.resourcesProvider = component.resourcesProvider;
        this.coverageRepositoryProvider = component.eventBus;
        this.groupServiceProvider = () -> new EventDialogState(component.eventBus.get());
        this.groupRepositoryProvider = xmppComponent.focusKeyHolderProvider;
        this.directorySearchProvider = component.lastVisibleConversationHolderProvider;
        this.trustedProxyProvider = () -> new app.chat.multiselect.MultiSelectCabController(xmppComponent.multiSelectPresenterProvider.get(),
                component.accountProvider4.get(), component.snackbarServiceProvider.get(), component.loggerProvider.get());
        this.imageLoaderProvider = component.avatarLoaderProvider;
        this.timeFormatterProvider = () -> new app.datetime.RelativeDateFormatter(component.clockProviderProvider.get(),
                new app.datetime.ContextProvider(component.contextProvider.get()), component.timeChangeReceiverProvider.get(),
                component.stringResourcesProvider.get());
    }

    /** The call controller the coverage request handler places its calls through. */
    public static CallController coverageClient(AppComponentImpl appComponent) {
        AppComponent2 component = appComponent.component;
        return new CallController(component.toastNotifierProvider.get(),
                component.signalingCoreManagerProvider.get(), component.signalingNavigationServiceProvider.get(),
                component.voiceCurrentCallListProvider.get(),
                new app.ui.common.ProgressDialogController(component.contextProvider.get()),
                component.loggerProvider.get(), new app.directory2.GroupNameFormatter(component.resourcesProvider.get()),
                component.audioRouterProvider2.get());
    }

    /** The activity level of the search screen's graph. */
    public static final class ActivityComponentImpl {
        public final AppComponentImpl appComponent;

        public final Provider<PatientLinkService> callCoordinator;
        public final Provider<EphemeralJidFactory> navigatorProvider;
        public final Provider<SelfCreatedAlertTimer> coverageNavigatorProvider;
        public final Provider<t0> activityDialogsProvider;
        public final Provider<MyGroupsHandler> groupNavigatorProvider;
        public final Provider<app.conversation.ConversationService> directoryNavigatorProvider;

        public ActivityComponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
            AppComponent2 component = appComponent.component;
            DaggerXmppComponent xmppComponent = appComponent.xmppComponent;
            this.callCoordinator = () -> new PatientLinkService(component.xmppServiceConnectionProvider.get());
            this.navigatorProvider = () -> new EphemeralJidFactory(xmppComponent.connectionProvider.get(),
                    component.uuidProviderProvider.get());
            this.coverageNavigatorProvider = () -> new SelfCreatedAlertTimer(component.contextProvider.get());
            this.activityDialogsProvider = xmppComponent.connectionProvider;
            this.groupNavigatorProvider = () -> new MyGroupsHandler(xmppComponent.connectionProvider.get(),
                    component.loggerProvider.get());
            this.directoryNavigatorProvider = xmppComponent.conversationServiceProvider;
        }

        /** The search screen's own level, for the fragment it was created for. */
        public static final class InboxSearchComponentImpl {
            public final ActivityComponentImpl activityComponent;

            public final Provider<Activity> proxyConfigProvider;
            public final Provider<NavigationService> searchStateProvider;
            public final Provider<DirectorySelection> directoryPresenterProvider;
            public final Provider<CoverageRequestService> coverageDialogProvider;
            public final Provider<FragmentManager> fragmentManagerProvider;
            public final Provider<DepartmentGroupSelectionManager> directoryRouterProvider;
            public final Provider<DialerHandler> directoryAdapterProvider;
            public final Provider<SnackbarHelper> directorySelectionProvider;
            public final Provider<app.di.factory.PhoneLinkifier> headerProvider;
            public final Provider<app.chat.info.ActionHandler<app.directory3.DirectoryState>> delegateProvider;
            public final Provider<app.di.autofactory.DirectoryActionFactoryHolder> delegateConfigProvider;
            /** Raw: the screen hands it to row factories of ChatInfoAction handlers and of Action handlers alike. */
            @SuppressWarnings("rawtypes")
            public final Provider messageConfigProvider;
            public final Provider<app.chat.info.ActionHandler<app.directory.subheader.SubheaderAction>> chatNavigatorProvider;
            public final Provider<app.directory2.DirectoryActions> directoryListProvider;
            public final Provider<app.directory2.NoOpRosterSearchListener> directoryFilterProvider;
            public final Provider<app.apps.AppsItemViewHolderProvider> handlerProvider;
            public final Provider<app.chat.info.NoOpConsumer<Object>> viewHolderConfigProvider;

            public InboxSearchComponentImpl(ActivityComponentImpl activityComponent, FragmentModule fragmentModule) {
                this.activityComponent = activityComponent;
                AppComponent2 component = activityComponent.appComponent.component;
                this.proxyConfigProvider = () -> fragmentModule.fragment.requireActivity();
                this.searchStateProvider = DoubleCheck.provider(() -> new NavigationService(
                        fragmentModule.fragment.requireActivity(), component.eventBus.get()));
                this.directoryPresenterProvider = DirectorySelection::new;
                this.coverageDialogProvider = () -> new CoverageRequestService(activityComponent.activityDialogsProvider.get(),
                        new PickerResources(component.resourcesProvider.get()), component.loggerProvider.get());
                this.fragmentManagerProvider = () -> fragmentModule.fragment.getChildFragmentManager();
                MemberServiceFactory memberService = new MemberServiceFactory(component.xmppServiceConnectionProvider);
                this.directoryRouterProvider = () -> new DepartmentGroupSelectionManager(memberService.get(), new GroupSelectionCache());
                Provider<android.content.Context> activity = () -> fragmentModule.fragment.requireActivity();
                this.directoryAdapterProvider = () -> new DialerHandler(new app.dialer.DialerFactories(
                        new app.dialer.ContextAndModelHolder(activity, component.loggerProvider),
                        new app.dialer.ContextAndModelBinder(activity, component.loggerProvider), component.preferenceHelperProvider.get()),
                        component.loggerProvider.get());
                this.directorySelectionProvider = component.snackbarHelperProvider;
                this.headerProvider = () -> new app.di.factory.PhoneLinkifier(searchStateProvider.get(), new app.di.factory.PhoneLinks(),
                        new app.di.factory.LinkMovementHolder(), new app.di.factory.SpannableHelper(), component.accountProvider4.get());
                DaggerXmppComponent xmppComponent = activityComponent.appComponent.xmppComponent;
                Provider<app.directory2.CallController> callController = () -> coverageClient(activityComponent.appComponent);
                Provider<app.directory2.DirectoryChatLauncher> chatLauncher = () -> new app.directory2.DirectoryChatLauncher(
                        component.xmppServiceConnectionProvider.get(), component.conversationRepositoryProvider.get(),
                        component.analyticsProvider.get(), searchStateProvider.get(), component.loggerProvider.get(),
                        component.audioDeviceSelector.get(), activityComponent.navigatorProvider.get());
                Provider<app.event.templates.EventTemplateResources> templateResources = () -> new app.event.templates.EventTemplateResources(
                        component.resourcesProvider.get(), component.terminologyMapperProvider.get());
                Provider<app.placements.PlacementsNavigator> placementsNavigator = () -> new app.placements.PlacementsNavigator(
                        component.connectionStateSourceProvider.get(),
                        new app.event.templates.TemplateListMapper(templateResources.get(), new app.chat.ChatInfoListBuilder(
                                new app.inbox.ConversationUiHelper(component.avatarUriUtilsProvider.get(),
                                        new app.chat.info.ResourceProvider2(component.resourcesProvider.get()), component.resourcesProvider.get(),
                                        component.uriUtilsProvider.get(), component.contextProvider.get(), component.terminologyMapperProvider.get()),
                                component.networkMonitor.get(), new app.chat.info2.ChatInfoResources(component.resourcesProvider.get())),
                                component.accountProvider4.get()),
                        xmppComponent.subheaderStateStoreProvider.get(), component.loggerProvider.get(), xmppComponent.placementItemsMapProvider.get(),
                        new app.event.templates.ActionRouter(templateResources.get(), searchStateProvider.get(),
                                xmppComponent.eventTemplateControllerProvider.get()),
                        component.toastNotifierProvider.get(), component.audioDeviceSelector.get());
                Provider<app.directory3.DirectoryActionHandler> directoryActionHandler = () -> new app.directory3.DirectoryActionHandler(callController.get(), directoryPresenterProvider.get(),
                        new app.directory3.LeaveChatAction(component.xmppServiceConnectionProvider.get(), component.analyticsProvider.get()),
                        component.loggerProvider.get(), memberService.get(), searchStateProvider.get(), component.xmppServiceConnectionProvider.get(),
                        component.analyticsProvider.get(), directoryAdapterProvider.get(), component.eventBus.get(),
                        new app.events.templates.confirm.DialogUtilsHolder(new app.util.FragmentHelper(fragmentManagerProvider.get())),
                        xmppComponent.eventTemplateControllerProvider.get(), component.conversationRepositoryProvider.get(),
                        xmppComponent.selectionStateProvider.get(), component.snackbarServiceProvider.get(), chatLauncher.get(),
                        placementsNavigator.get(), xmppComponent.placementItemsMapProvider.get());
                this.delegateProvider = () -> directoryActionHandler.get();
                this.delegateConfigProvider = () -> new app.di.autofactory.DirectoryActionFactoryHolder(new app.di.autofactory.ThreeArgFactory(
                        activityComponent.appComponent.routerProvider, directoryActionHandler, app.di.autofactory.nested.DirectoryActionPlaceholder::new));
                this.messageConfigProvider = (Provider<app.chat.info.NoOpConsumer<Object>>) app.chat.info.NoOpConsumer::new;
                this.chatNavigatorProvider = () -> new app.directory.subheader.SubheaderActionHandler(xmppComponent.subheaderStateStoreProvider.get(),
                        new b.a.a.d.devicesettings.DeviceSettingsService(xmppComponent.connectionProvider.get(),
                                new app.devicesettings.SettingsRepositories(component.accountProvider4.get(), xmppComponent.subheaderStateStoreProvider.get()),
                                component.accountProvider4.get(), xmppComponent.subheaderStateStoreProvider.get(), component.loggerProvider.get()),
                        component.analyticsProvider.get());
                this.directoryListProvider = () -> new app.directory2.DirectoryActions(callController.get(), chatLauncher.get(),
                        component.accountProvider4.get(), searchStateProvider.get(), component.analyticsProvider.get(), memberService.get(),
                        component.xmppServiceConnectionProvider.get(), directoryActionHandler.get(), component.loggerProvider.get(),
                        placementsNavigator.get(), xmppComponent.placementItemsMapProvider.get());
                this.directoryFilterProvider = app.directory2.NoOpRosterSearchListener::new;
                this.handlerProvider = () -> new app.apps.AppsItemViewHolderProvider(new app.apps.AppsItemViewHolderFactory(app.chat.info.NoOpConsumer::new));
                this.viewHolderConfigProvider = app.chat.info.NoOpConsumer::new;
            }
        }
    }
}
