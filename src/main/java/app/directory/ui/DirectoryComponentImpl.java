/*
 * Wires a directory list fragment's members from two graphs: the connection graph passed in and
 * the application graph taken from it. The constructor only stores its arguments, and inject does
 * the building. inject sets the fragment's services, creates one ChatNavigator over the fragment's
 * activity and hands it to presenter. presenter then builds the search, row, action and adapter
 * objects by hand. Most values are resolved once per inject call and passed to several consumers,
 * so the presenter, the rows and the action handlers work on the same selection, navigator and
 * call controller.
 */
package app.directory.ui;

import app.call.AppComponent2;
import app.chat.info.ChatNavigator;
import app.chat.info.FragmentModule;
import app.chat.info.HeaderListAdapter;
import app.connection.DaggerXmppComponent;
import app.directory2.DirectoryModelConverter;
import app.directory2.DirectoryNavigator;
import app.ui.common.EventDialogState;

/**
 * The directory list's graph (XmppComponent.createDirectoryComponent): sets the fragment's
 * injected members from the connection graph and the application graph it was created from.
 */
public final class DirectoryComponentImpl {
    /**
     * The application graph, taken from the connection graph in the constructor rather than passed
     * in on its own.
     */
    public final AppComponent2 component;
    public final DaggerXmppComponent xmppComponent;
    public final FragmentModule fragmentModule;
    public final DirectoryModule directoryModule;

    public DirectoryComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, DirectoryModule directoryModule) {
        this.xmppComponent = xmppComponent;
        this.component = xmppComponent.appComponent;
        this.fragmentModule = fragmentModule;
        this.directoryModule = directoryModule;
    }

    /**
     * Must run while the fragment is attached, since requireActivity throws otherwise. The order
     * of assignments matters: presenter reads fragment.spinnerService, which is set above it.
     */
    public void inject(DirectoryFragment fragment) {
        fragment.pagingController = component.avatarLoaderProvider.get();
        fragment.secondarySource = component.connectionStateSourceProvider.get();
        fragment.primarySource = component.voiceStatusServiceProvider.get();
        // This instance is reused by the rows and the group membership handler through
        // fragment.spinnerService. The search builds a separate one.
        fragment.spinnerService = new EventDialogState(component.eventBus.get());
        fragment.screenTracker = component.eventBus.get();
        fragment.analytics = component.analyticsProvider.get();
        // The pager fragments it opens go into the fragment manager that holds this list.
        ChatNavigator navigator = new ChatNavigator(fragmentModule.fragment.requireActivity(), component.eventBus.get());
        // The handler is set after construction. This one navigator object then goes to the action
        // dispatcher and, through presenter, to the chat launcher, the action router, the action
        // handlers, the rows and the presenter.
        navigator.connectionSnackbarHandler = component.snackbarHelperProvider.get();
        // The provider is built and read once here. The parent fragment manager is passed as a
        // supplier, so it is looked up when the provider calls it rather than at this line.
        fragment.actionDispatcher = (DirectoryNavigator) new app.directory2.FiveDependencyProvider(DirectoryModelConverter::new,
                component.lastVisibleConversationHolderProvider, () -> fragmentModule.fragment.getParentFragmentManager(), () -> navigator,
                component.analyticsProvider).get();
        fragment.repository = xmppComponent.ribbonStateStoreProvider.get();
        // Assigned last because presenter depends on spinnerService set above. presenter also
        // assigns fragment.adapter itself before it returns.
        fragment.presenter = presenter(fragment, navigator);
    }


    /** The list's presenter over its search engine, built as the tree's factories would. */
    private DirectoryFragmentPresenter presenter(DirectoryFragment fragment, ChatNavigator navigator) {
        // Each value here is read once and reused across the graph below. A few, such as the
        // settings store and the connection, are also passed on as providers or read again
        // directly.
        android.content.res.Resources resources = component.resourcesProvider.get();
        // Resolved once, so the activity provider, the progress dialog controller and the item
        // popup all use this same context.
        android.content.Context activity = fragmentModule.fragment.requireActivity();
        app.settings.SettingsStore settings = component.settingsStoreProvider.get();
        app.log.Logger2 log = component.loggerProvider.get();
        // The list-wide selection state, shared by the staff row mapper, the search, the action
        // handler, the rows and the presenter. A separate DirectorySelection is built further down
        // for the action handler and the rows.
        app.directory.ui.SelectionState selection = xmppComponent.selectionStateProvider.get();
        // Shared by the action handler, the directory actions and both group selection managers.
        app.roster.search3.MemberService memberService = new app.roster.search3.MemberServiceFactory(component.xmppServiceConnectionProvider).get();
        // One search manager with an empty extension over the current connection. It is shared by
        // the search repository, the unit updater and the roster search source.
        app.roster.search.RosterSearchManager searchManager =
                new app.roster.search.RosterSearchManager(new app.search.extension.empty.EmptyExtension(), xmppComponent.connectionProvider.get());
        // The same transformer serves the staff row mapper and the search.
        app.phone.PhoneNumberTransformer phoneNumbers = new app.phone.PhoneNumberTransformer(
                new app.phone.provider.PhoneNumberRepository(component.contentChangeNotifierProvider.get(), component.databaseHelperProvider.get()));
        // Shared by the staff row mapper, the patient row source and the presenter, so every row
        // and header gets its buttons from one factory.
        app.directory.ui.DirectoryActionFactory actionFactory = new app.directory.ui.DirectoryActionFactory(component.directoryStringsProvider.get());
        // Shared by the results builder and the presenter.
        app.directory.DirectorySearchHints hints = new app.directory.DirectorySearchHints(resources, component.terminologyMapperProvider.get());
        // Shared by the results builder and the template list mapper.
        app.chat.ChatInfoListBuilder sections = new app.chat.ChatInfoListBuilder(new app.inbox.ConversationUiHelper(component.avatarUriUtilsProvider.get(),
                new app.chat.info.ResourceProvider2(resources), resources, component.uriUtilsProvider.get(),
                component.contextProvider.get(), component.terminologyMapperProvider.get()),
                component.directoryStringsProvider.get(), new app.chat.info2.ChatInfoResources(resources));
        // Turns staff and group search items into rows. It reads the list-wide selection to mark
        // which rows are selected.
        app.directory.roster.model.DirectoryItemMapper staffRows = new app.directory.roster.model.DirectoryItemMapper(actionFactory,
                new app.chat.info2.ChatInfoResources(resources), new app.util.EnumNameCache(), selection, phoneNumbers, settings,
                new app.directory.roster.model.DirectoryTypeMapper(), xmppComponent.focusKeyHolderProvider.get(), new app.apps.AppIconResolver(),
                xmppComponent.placementItemsMapProvider.get(), new app.directory.roster.model.StaffResources(resources));
        // Shared by the search and the rows.
        app.settings.MessagingAvailability messaging = new app.settings.MessagingAvailability(settings, component.localContactServiceProvider.get(),
                component.preferenceHelperProvider.get());
        // The search is assembled with its own EventDialogState, separate from the fragment's
        // spinnerService.
        app.directory2.DirectoryRosterSearch search = new app.directory2.DirectoryRosterSearch(
                new app.roster.search.RosterSearchRepository(component.conversationRepositoryProvider.get(),
                        new app.roster.search.ServiceHolder(component.databaseHelperProvider.get(), component.contentChangeNotifierProvider.get()),
                        new app.roster.search2.SearchDependencies(new app.policy.ContextHolder(component.contextProvider.get())),
                        new app.roster.search.RosterSearchRepository2(component.databaseHelperProvider.get(), component.contentChangeNotifierProvider.get(),
                                component.localContactServiceProvider.get(), component.lastVisibleConversationHolderProvider.get()),
                        searchManager, component.localContactServiceProvider.get(),
                        new app.alert.service.CareTeamRepository(component.databaseHelperProvider.get())),
                component.conversationRepositoryProvider.get(),
                new app.directory2.SearchResultsBuilder2(staffRows, new app.directory.roster.model.ChatThreadSource(actionFactory), hints,
                        component.directoryStringsProvider.get(), xmppComponent.subheaderStateStoreProvider.get(), sections),
                new app.directory2.UnitRefresher(new app.roster.search.MyUnitUpdater(xmppComponent.connectionProvider.get(),
                        component.localContactServiceProvider.get(),
                        new app.directory2.GroupMembershipRepository(component.databaseHelperProvider.get(), component.contactRepositoryProvider.get(), log),
                        component.clockProviderProvider.get(), searchManager, component.contactRepositoryProvider.get(), settings, log), settings),
                component.voiceStatusServiceProvider.get(), component.connectionStateSourceProvider.get(),
                new app.roster.search6.RosterHeaderBuilder(component.contextProvider.get(), component.terminologyMapperProvider.get()),
                new app.roster.source.RosterSearchSource(searchManager), selection,
                messaging,
                new app.settings.DialerStateResolver(settings, component.localContactServiceProvider.get(), component.preferenceHelperProvider.get()),
                phoneNumbers, new EventDialogState(component.eventBus.get()), xmppComponent.focusKeyHolderProvider.get(),
                xmppComponent.subheaderStateStoreProvider.get(), component.performanceMonitorProvider.get(), settings);
        // The actions as the directory dialog's graph builds them.
        javax.inject.Provider<android.content.Context> activityProvider = () -> activity;
        // Shared by the action handler, the directory actions and the rows' coverage request
        // handler. Its progress dialog is bound to the activity resolved above.
        app.directory2.CallController callController = new app.directory2.CallController(component.toastNotifierProvider.get(),
                component.signalingCoreManagerProvider.get(), component.signalingNavigationServiceProvider.get(),
                component.voiceCurrentCallListProvider.get(), new app.ui.common.ProgressDialogController(activity),
                log, new app.directory2.GroupNameFormatter(resources), component.engageBroadcastManagerProvider.get());
        // Shared by the chat launcher, the patient search module factory and the rows.
        app.chat.muc.EphemeralJidFactory roomIds = new app.chat.muc.EphemeralJidFactory(xmppComponent.connectionProvider.get(), component.uuidProviderProvider.get());
        app.directory2.DirectoryChatLauncher chatLauncher = new app.directory2.DirectoryChatLauncher(component.xmppServiceConnectionProvider.get(),
                component.conversationRepositoryProvider.get(), component.analyticsProvider.get(), navigator,
                log, component.conversationContextRepositoryProvider.get(), roomIds);
        app.event.templates.EventTemplateResources templateResources =
                new app.event.templates.EventTemplateResources(resources, component.terminologyMapperProvider.get());
        // Shared by the action handler and the directory actions.
        app.placements.PlacementsNavigator placementsNavigator = new app.placements.PlacementsNavigator(component.connectionStateSourceProvider.get(),
                new app.event.templates.TemplateListMapper(templateResources, sections, settings),
                xmppComponent.subheaderStateStoreProvider.get(), log, xmppComponent.placementItemsMapProvider.get(),
                new app.event.templates.ActionRouter(templateResources, navigator, xmppComponent.eventTemplateControllerProvider.get()),
                component.toastNotifierProvider.get(), component.conversationContextRepositoryProvider.get());
        // Both dialer helpers read the fixed activity through activityProvider. The handler is
        // shared with the action handler and the rows.
        app.dialer.DialerHandler dialer = new app.dialer.DialerHandler(new app.dialer.DialerFactories(new app.dialer.ContextAndModelHolder(activityProvider,
                component.loggerProvider), new app.dialer.ContextAndModelBinder(activityProvider, component.loggerProvider),
                component.preferenceHelperProvider.get()), log);
        // Kept apart from the list-wide selection state and passed only to the action handler and
        // the rows.
        app.directory3.DirectorySelection actionSelection = new app.directory3.DirectorySelection();
        // Its confirmation dialogs go into the fragment's child fragment manager, while the
        // navigator opens pager fragments in the parent manager.
        app.directory3.DirectoryActionHandler actionHandler = new app.directory3.DirectoryActionHandler(callController, actionSelection,
                new app.directory3.LeaveChatAction(component.xmppServiceConnectionProvider.get(), component.analyticsProvider.get()),
                log, memberService, navigator, component.xmppServiceConnectionProvider.get(), component.analyticsProvider.get(),
                dialer, component.eventBus.get(),
                new app.events.templates.confirm.DialogUtilsHolder(new app.util.FragmentHelper(fragmentModule.fragment.getChildFragmentManager())),
                xmppComponent.eventTemplateControllerProvider.get(), component.conversationRepositoryProvider.get(),
                selection, component.snackbarServiceProvider.get(), chatLauncher, placementsNavigator, xmppComponent.placementItemsMapProvider.get());
        app.directory2.DirectoryActions directoryActions = new app.directory2.DirectoryActions(callController, chatLauncher, settings, navigator,
                component.analyticsProvider.get(), memberService, component.xmppServiceConnectionProvider.get(), actionHandler,
                log, placementsNavigator, xmppComponent.placementItemsMapProvider.get());
        // Shared by the rows and the presenter. The presenter's unit manager below gets its own
        // fresh cache instead.
        app.groups.selection.DepartmentGroupSelectionManager departments =
                new app.groups.selection.DepartmentGroupSelectionManager(memberService, new app.groups.selection.GroupSelectionCache());
        // Shared by the rows and the presenter.
        app.directory2.FavoriteService favorites = new app.directory2.FavoriteService(component.xmppServiceConnectionProvider.get(), component.analyticsProvider.get());
        // The staff and patient rows, each staff row with its own presenter over these, as the inbox search's list builds them.
        app.directory2.DirectoryViewDependencies rows = new app.directory2.DirectoryViewDependencies(component.avatarUriUtilsProvider.get(),
                directoryActions, fragment, new app.directory.patient.SearchModuleFactory(
                        () -> new app.patient.query.PatientLinkService(component.xmppServiceConnectionProvider.get()), component.settingsStoreProvider,
                        component.analyticsProvider, () -> navigator, component.terminologyMapperProvider, component.conversationRepositoryProvider,
                        component.conversationContextRepositoryProvider, () -> roomIds, component.loggerProvider),
                component.connectionStateSourceProvider.get(), favorites, actionSelection, selection, messaging,
                (app.coverage.CoverageRequestHandler) app.connection.component.PresenceComponentImpl.coverageRequestHandler(xmppComponent,
                        () -> callController, () -> fragmentModule.fragment.getChildFragmentManager(), () -> navigator).get(),
                roomIds, fragment.spinnerService, new app.contact.binder.GroupMembershipHandler(
                        new app.di.core.MyGroupsHandler(xmppComponent.connectionProvider.get(), log),
                        new app.ui.common.FragmentDialogHelper(fragmentModule.fragment.getChildFragmentManager()), fragment.spinnerService,
                        new app.di.core.providers.GroupErrorMessages(resources), xmppComponent.focusKeyHolderProvider.get(), log),
                xmppComponent.focusKeyHolderProvider.get(), new DirectoryModelConverter(), departments, dialer, navigator, log,
                component.snackbarHelperProvider.get(), new app.util.ItemPopup(activity), settings, component.analyticsProvider.get(),
                xmppComponent.conversationServiceProvider.get(), component.conversationRepositoryProvider.get(),
                component.lastVisibleConversationHolderProvider.get(), component.xmppServiceConnectionProvider.get());
        // The disposables lambda reads fragment.adapter when it is called, not now, so it sees the
        // adapter this statement assigns. The data type and args method references are also
        // evaluated per call.
        fragment.adapter = new HeaderListAdapter(new app.chat.info.StaffRowFactory(() -> rows, xmppComponent.secondaryOptionsStateProvider,
                component.snackbarServiceProvider, () -> fragment.adapter.getDisposables(), fragment::getDataType, fragment::getArgs),
                new app.chat.info.NetworkFactory(() -> new app.chat.info.ColorResolver(resources),
                        (javax.inject.Provider) app.directory3.DirectoryFragmentComponentImpl.subheaders(xmppComponent)),
                new app.chat.info.FooterFactory());
        // The presenter takes the fragment as its view and gets a DirectoryModelConverter of its
        // own, separate from the one given to the rows.
        return new DirectoryFragmentPresenter(fragment, log, new DirectoryModelConverter(), actionFactory,
                new app.groups.selection.UnitGroupSelectionManager(memberService, new app.groups.selection.GroupSelectionCache()),
                departments, directoryActions, component.conversationRepositoryProvider.get(), settings, search, favorites,
                hints, actionHandler, navigator, component.voiceStatusServiceProvider.get(),
                component.connectionStateSourceProvider.get(), component.performanceMonitorProvider.get(), selection);
    }
}
