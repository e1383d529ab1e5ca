/*
 * Wires the event template list screen's dependencies by hand. Each public field is a Provider
 * built from the connection graph, an application graph and an activity graph created over it, the
 * fragment module and the view binding. Many fields forward an existing graph provider. The rest
 * are lambdas that construct a new object on every get, except the chat navigator and the
 * presenter, which DoubleCheck caches so each is built once per component. Local providers such as
 * the template resources, action router and placements navigator are declared before the lambdas
 * that call them at get time.
 */
package app.event.templates;

import android.app.Activity;
import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;

import app.bririnix.BririNixFragmentBinding;
import app.call.AppComponent2;
import app.chat.info.ActionHandler;
import app.chat.info.FragmentModule;
import app.chat.info.NavigationService;
import app.chat.info.NoOpConsumer;
import app.connection.DaggerXmppComponent;
import app.injection.AppComponentImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The event template list screen's graph (XmppComponent.createStatusObserver): the row factories'
 * handlers and stores under the names BririNixFragment reads, and the screen's presenter
 * (BririNixPresenter over the fragment and its arguments). Built on the connection graph and the
 * application graph it was created from, with the application and activity levels the inbox
 * search screen shares. Row kinds this list never shows (inbox, chat info and app rows) get the
 * tree's NoOpConsumer, as the inbox search screen's graph gives them.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ScreenComponent {
    // Built here over the connection graph; the activity graph in the next field is built over
    // this one.
    public final AppComponentImpl appComponent;
    public final AppComponentImpl.ActivityComponentImpl activityComponent;
    // Supplies the presenter with the fragment's view and arguments.
    public final BririNixFragmentBinding binding;

    public final Provider<ActionHandler<app.inbox.InboxAction>> appAccountManager;
    public final Provider<app.util.UriUtils> appAccountStore;
    public final Provider<app.chat.info.ColorResolver> appConnectionProvider;
    public final Provider<app.chat.multiselect.MultiSelectCabController> appActivityProvider;
    public final Provider<Activity> appContextProvider;
    public final Provider<app.ui.Analytics> appAnalytics;
    public final Provider<app.inbox.action.SelectedItemList> appCallEventBus;
    public final Provider<app.inbox.action.ViewHolderFactoryHolder> appExtraLogger;
    public final Provider<app.di.factory.PhoneLinkifier> appNamePickerView;
    public final Provider<app.apps.AppsItemViewHolderProvider> appThemeController;
    // Each get builds a new DirectoryActionHandler through the local provider defined in the
    // constructor.
    public final Provider<ActionHandler<app.directory3.DirectoryState>> appValidator;
    public final Provider<app.di.autofactory.DirectoryActionFactoryHolder> appSettingsManager;
    public final Provider<app.directory.ui.SelectionState> appPositionView;
    public final Provider<app.util.ItemPopup> appConditionsView;
    public final Provider<ActionHandler<app.chat.info2.ChatInfoAction>> appLogger;
    public final Provider<ActionHandler<app.directory.subheader.SubheaderAction>> appSettingsId;
    public final Provider<app.roster.search.AvatarUriUtils> appPositionObserver;
    public final Provider<app.directory2.DirectoryActions> appGroupStore;
    public final Provider<app.directory2.ContactSelectionCallback> appGroupState;
    public final Provider<app.patient.query.PatientLinkService> appTextAnalytics;
    public final Provider<app.settings.SettingsStore> appTextFieldState;
    public final Provider<NavigationService> appAppFeatures;
    public final Provider<app.terminology.TerminologyMapper> appSearchRequestEvent;
    public final Provider<app.conversation.ConversationRepository> appDragObserver;
    public final Provider<app.chat.muc.ConversationContextRepository> appNetworkInfo;
    public final Provider<app.chat.muc.EphemeralJidFactory> appTabChangeObserver;
    public final Provider<app.log.Logger2> appSearchHostFragment;
    public final Provider<app.connectivity.ConnectionStateSource> appRegistrationController;
    public final Provider<app.service.connection.XmppServiceConnection> appViewWriter;
    public final Provider<app.directory3.DirectorySelection> appCapacityManager;
    public final Provider<app.settings.MessagingAvailability> appSoundManager;
    public final Provider<app.coverage.CoverageRequestService> appTabStateObserver;
    public final Provider<app.bririnix.SelfCreatedAlertTimer> appGroupPatch;
    public final Provider<app.contact.cache.ContactRepository> appCallRouter;
    public final Provider<Resources> appErrorEvent;
    public final Provider<FragmentManager> appTextLengthValidator;
    public final Provider<app.event.EventBusWrapper> appUserObserver;
    public final Provider<xmpp.reconnect.t0> appTab4Observer;
    public final Provider<app.ui.common.EventDialogState> appDialPadController;
    public final Provider<app.di.core.MyGroupsHandler> appCallLogController;
    public final Provider<app.directory.ui.FocusKeyHolder> appParserFactory;
    public final Provider<app.groups.selection.DepartmentGroupSelectionManager> appPositionUseCase;
    public final Provider<app.dialer.DialerHandler> appDirectoryChip;
    public final Provider<app.connectivity.SnackbarHelper> appCategorySegmentedControl;
    public final Provider<app.conversation.ConversationService> appParticipantController;
    public final Provider<app.chat.visible.LastVisibleConversationHolder> appDirectoryPresenter;
    public final Provider<ActionHandler<Action>> appTab4Interface;
    public final Provider<app.roster.search.AvatarLoader> appToolbarDisplayContent;
    public final Provider<app.datetime.RelativeDateFormatter> appToolbarPresentationModel;
    // Cached: every get returns the same presenter.
    public final Provider<BririNixPresenter> presenterProvider;

    // Apart from the two graphs, the member service factory and a few provider wrappers, nothing
    // is constructed here; each dependency is created when its provider's get is called.
    public ScreenComponent(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, BririNixFragmentBinding binding) {
        this.appComponent = new AppComponentImpl(xmppComponent);
        this.activityComponent = new AppComponentImpl.ActivityComponentImpl(appComponent);
        this.binding = binding;
        // The lambdas below pull their services from this graph when get is called, not now.
        AppComponent2 component = xmppComponent.appComponent;
        // Cached, so appAppFeatures, the action router, the chat launcher and the voicemail
        // presenter all share one navigator. The fragment must be attached to an activity when it
        // is first read.
        Provider<app.chat.info.ChatNavigator> chatNavigator = DoubleCheck.provider(() -> new app.chat.info.ChatNavigator(
                fragmentModule.fragment.requireActivity(), component.eventBus.get()));
        // A method reference to the cached provider, so every get hands out that same navigator.
        this.appAppFeatures = chatNavigator::get;
        this.appAccountManager = NoOpConsumer::new;
        this.appAccountStore = appComponent.uriUtilsProvider;
        this.appConnectionProvider = appComponent.colorResolverProvider;
        this.appActivityProvider = appComponent.multiSelectCabControllerProvider;
        // Resolved on every get, so it returns the activity the fragment is attached to then, and
        // throws if the fragment is detached.
        this.appContextProvider = () -> fragmentModule.fragment.requireActivity();
        this.appAnalytics = appComponent.analyticsProvider;
        this.appCallEventBus = appComponent.selectedItemListProvider;
        // Builds a new PhoneLinkifier on every get; each one uses the shared navigator and the
        // current settings store.
        this.appNamePickerView = () -> new app.di.factory.PhoneLinkifier(appAppFeatures.get(), new app.di.factory.PhoneLinks(),
                new app.di.factory.LinkMovementHolder(), new app.di.factory.SpannableHelper(), component.settingsStoreProvider.get());
        // The cast through a raw Provider lets a provider of NoOpConsumer<Object> go where the
        // factory declares another Provider type.
        this.appThemeController = () -> new app.apps.AppsItemViewHolderProvider(new app.apps.AppsItemViewHolderFactory(
                (Provider) (Provider<NoOpConsumer<Object>>) NoOpConsumer::new));
        this.appPositionView = appComponent.selectionStateProvider;
        this.appConditionsView = appComponent.itemPopupProvider;
        this.appLogger = NoOpConsumer::new;
        this.appPositionObserver = appComponent.avatarUriUtilsProvider;
        this.appTextAnalytics = activityComponent.patientLinkServiceProvider;
        this.appTextFieldState = appComponent.settingsStoreProvider;
        this.appSearchRequestEvent = appComponent.terminologyMapperProvider;
        this.appDragObserver = appComponent.conversationRepositoryProvider;
        this.appNetworkInfo = appComponent.conversationContextRepositoryProvider;
        this.appTabChangeObserver = activityComponent.ephemeralJidFactoryProvider;
        this.appSearchHostFragment = appComponent.loggerProvider;
        this.appRegistrationController = appComponent.connectionStateSourceProvider;
        this.appViewWriter = appComponent.xmppServiceConnectionProvider;
        // Each get builds a new DirectorySelection, so the directory handler, the screen factory
        // and any other reader each get their own.
        this.appCapacityManager = app.directory3.DirectorySelection::new;
        this.appSoundManager = appComponent.messagingAvailabilityProvider;
        // Each get builds a new coverage request service over the activity graph's connection and
        // the current resources.
        this.appTabStateObserver = () -> new app.coverage.CoverageRequestService(activityComponent.connectionProvider.get(),
                new app.coverage.PickerResources(component.resourcesProvider.get()), component.loggerProvider.get());
        this.appGroupPatch = activityComponent.selfCreatedAlertTimerProvider;
        this.appCallRouter = appComponent.contactRepositoryProvider;
        this.appErrorEvent = appComponent.resourcesProvider;
        // The child fragment manager of the screen's fragment, looked up on each get.
        this.appTextLengthValidator = () -> fragmentModule.fragment.getChildFragmentManager();
        this.appUserObserver = appComponent.eventBusProvider;
        // The same activity-graph connection provider that the coverage request service lambda
        // reads.
        this.appTab4Observer = activityComponent.connectionProvider;
        this.appDialPadController = appComponent.eventDialogStateProvider;
        this.appCallLogController = activityComponent.myGroupsHandlerProvider;
        this.appParserFactory = appComponent.focusKeyHolderProvider;
        // One factory instance, shared by the group selection manager, the directory action
        // handler and DirectoryActions; each calls its get when built.
        app.roster.search3.MemberServiceFactory memberService = new app.roster.search3.MemberServiceFactory(component.xmppServiceConnectionProvider);
        this.appPositionUseCase = () -> new app.groups.selection.DepartmentGroupSelectionManager(memberService.get(),
                new app.groups.selection.GroupSelectionCache());
        this.appDirectoryChip = () -> new app.dialer.DialerHandler(new app.dialer.DialerFactories(
                new app.dialer.ContextAndModelHolder((Provider) appContextProvider, component.loggerProvider),
                new app.dialer.ContextAndModelBinder((Provider) appContextProvider, component.loggerProvider),
                component.preferenceHelperProvider.get()), component.loggerProvider.get());
        this.appCategorySegmentedControl = component.snackbarHelperProvider;
        this.appParticipantController = activityComponent.conversationServiceProvider;
        this.appDirectoryPresenter = appComponent.lastVisibleConversationHolderProvider;
        this.appToolbarDisplayContent = appComponent.avatarLoaderProvider;
        this.appToolbarPresentationModel = appComponent.relativeDateFormatterProvider;

        // Rebuilt on every get, so the action router, the list mapper and the presenter each get
        // their own resources.
        Provider<EventTemplateResources> templateResources = () -> new EventTemplateResources(component.resourcesProvider.get(),
                component.terminologyMapperProvider.get());
        // Uses the shared navigator and the connection graph's event template controller;
        // appTab4Interface hands out a new router on each get.
        Provider<ActionRouter> actionRouter = () -> new ActionRouter(templateResources.get(), appAppFeatures.get(),
                xmppComponent.eventTemplateControllerProvider.get());
        this.appTab4Interface = actionRouter::get;
        Provider<app.inbox.ConversationUiHelper> conversationUiHelper = () -> new app.inbox.ConversationUiHelper(
                component.avatarUriUtilsProvider.get(), new app.chat.info.ResourceProvider2(component.resourcesProvider.get()),
                component.resourcesProvider.get(), component.uriUtilsProvider.get(), component.contextProvider.get(),
                component.terminologyMapperProvider.get());
        Provider<TemplateListMapper> templateListMapper = () -> new TemplateListMapper(templateResources.get(),
                new app.chat.ChatInfoListBuilder(conversationUiHelper.get(), component.directoryStringsProvider.get(),
                        new app.chat.info2.ChatInfoResources(component.resourcesProvider.get())),
                component.settingsStoreProvider.get());
        Provider<app.placements.PlacementsNavigator> placementsNavigator = () -> new app.placements.PlacementsNavigator(
                component.connectionStateSourceProvider.get(), templateListMapper.get(),
                xmppComponent.subheaderStateStoreProvider.get(), component.loggerProvider.get(),
                xmppComponent.placementItemsMapProvider.get(), actionRouter.get(),
                component.toastNotifierProvider.get(), component.conversationContextRepositoryProvider.get());
        // Calls the same static helper as getAppUiScheduler, so both give whatever coverageClient
        // returns for appComponent.
        Provider<app.directory2.CallController> callController = () -> AppComponentImpl.coverageClient(appComponent);
        Provider<app.directory2.DirectoryChatLauncher> chatLauncher = () -> new app.directory2.DirectoryChatLauncher(
                component.xmppServiceConnectionProvider.get(), component.conversationRepositoryProvider.get(),
                component.analyticsProvider.get(), appAppFeatures.get(), component.loggerProvider.get(),
                component.conversationContextRepositoryProvider.get(), activityComponent.ephemeralJidFactoryProvider.get());
        // Each get builds a new handler, with its own DirectorySelection, LeaveChatAction,
        // DialerHandler, chat launcher and placements navigator.
        Provider<app.directory3.DirectoryActionHandler> directoryActionHandler = () -> new app.directory3.DirectoryActionHandler(
                callController.get(), appCapacityManager.get(),
                new app.directory3.LeaveChatAction(component.xmppServiceConnectionProvider.get(), component.analyticsProvider.get()),
                component.loggerProvider.get(), memberService.get(), appAppFeatures.get(), component.xmppServiceConnectionProvider.get(),
                component.analyticsProvider.get(), appDirectoryChip.get(), component.eventBus.get(),
                new app.events.templates.confirm.DialogUtilsHolder(new app.util.FragmentHelper(appTextLengthValidator.get())),
                xmppComponent.eventTemplateControllerProvider.get(), component.conversationRepositoryProvider.get(),
                xmppComponent.selectionStateProvider.get(), component.snackbarServiceProvider.get(), chatLauncher.get(),
                placementsNavigator.get(), xmppComponent.placementItemsMapProvider.get());
        // Each get goes through the local provider, so appValidator hands out a new handler every
        // time.
        this.appValidator = directoryActionHandler::get;
        // The holder receives providers, not instances, so a handler is built only when the
        // holder's factory asks for one.
        this.appSettingsManager = () -> new app.di.autofactory.DirectoryActionFactoryHolder(new app.di.autofactory.ThreeArgFactory(
                appConnectionProvider, directoryActionHandler, app.di.autofactory.nested.DirectoryActionPlaceholder::new));
        // DirectoryActions gets its own handler instance, separate from the ones appValidator and
        // the factory holder hand out.
        this.appGroupStore = () -> new app.directory2.DirectoryActions(callController.get(), chatLauncher.get(),
                component.settingsStoreProvider.get(), appAppFeatures.get(), component.analyticsProvider.get(), memberService.get(),
                component.xmppServiceConnectionProvider.get(), directoryActionHandler.get(), component.loggerProvider.get(),
                placementsNavigator.get(), xmppComponent.placementItemsMapProvider.get());
        this.appGroupState = app.directory2.NoOpRosterSearchListener::new;
        // A connection-graph provider, read by the subheader handler lambda below at get time.
        Provider<b.a.a.d.devicesettings.DeviceSettingsService> deviceSettings = xmppComponent.deviceSettingsServiceProvider;
        // Each get builds a new subheader handler over the connection graph's subheader state
        // store.
        this.appSettingsId = () -> new app.directory.subheader.SubheaderActionHandler(xmppComponent.subheaderStateStoreProvider.get(),
                deviceSettings.get(), component.analyticsProvider.get());
        // Gets the shared navigator, and a progress dialog controller bound to the fragment's
        // activity when that controller is built.
        Provider<app.call.context.VoicemailPresenter> voicemailPresenter = new app.call.context.OrchestratorProvider(
                chatNavigator, component.voiceStatusServiceProvider, component.callDialerProvider,
                component.toastNotifierProvider, () -> new app.ui.common.ProgressDialogController(fragmentModule.fragment.requireActivity()),
                component.voiceCurrentCallListProvider, component.signalingCoreManagerProvider, component.loggerProvider);
        // The row view holder factories wrap the color resolver and item popup providers. The
        // screen factory receives the same DirectorySelection and dialer providers, so it too gets
        // new instances from each get.
        this.appExtraLogger = new app.inbox.action.ScreenWrapperProvider(new app.inbox.action.ViewControllerFactoryProvider(
                appConnectionProvider, new app.inbox.action.ScreenFactoryProvider(callController,
                        component.contactRepositoryProvider, component.contactCacheProvider, (Provider) appAppFeatures,
                        xmppComponent.selectedItemListProvider, appCapacityManager, appDirectoryChip,
                        component.analyticsProvider, voicemailPresenter, component.snackbarServiceProvider),
                appConditionsView));

        // The view and arguments come from the binding, and the navigator is the shared one.
        // DoubleCheck makes the fragment and provideEventTemplatePresenter see one presenter.
        this.presenterProvider = DoubleCheck.provider(() -> new BririNixPresenter(templateResources.get(), binding.provideView(),
                xmppComponent.eventTemplateControllerProvider.get(), component.connectionStateSourceProvider.get(),
                templateListMapper.get(), xmppComponent.subheaderStateStoreProvider.get(), binding.provideArguments(),
                appAppFeatures.get(), component.performanceMonitorProvider.get(), component.loggerProvider.get()));
    }

    /** The call controller the coverage request handler places its calls through. */
    public app.directory2.CallController getAppUiScheduler() {
        // Not cached: each call goes back to coverageClient.
        return AppComponentImpl.coverageClient(appComponent);
    }

    /** The screen's presenter: the template search, or the group list when groups were given. */
    public TemplateActionListener provideEventTemplatePresenter() {
        // The first call builds the presenter; later calls return that same instance.
        return presenterProvider.get();
    }
}
