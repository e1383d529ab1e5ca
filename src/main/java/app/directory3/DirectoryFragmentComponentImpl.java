/*
 * Hand-wires the directory list's objects from the connection graph, its application graph, the
 * fragment module and the list arguments, and injects them into a DirectoryFragment. The
 * constructor builds the presenter's provider once; inject() then fills the fragment's adapter,
 * paginator, logger, presenter and ribbon store. The static helpers (listAdapter, subheaders,
 * navigator, actionRouter, placements, actionHandler) take the graphs as parameters and read no
 * instance state, so they can be called without an instance; the second actionHandler works from
 * an activity and a fragment manager instead of a fragment module. Most dependencies are rebuilt
 * on each get(); only those wrapped in DoubleCheck are shared.
 */
package app.directory3;

import android.content.res.Resources;

import app.call.AppComponent2;
import app.chat.ChatInfoListBuilder;
import app.chat.conversations.ConversationListCursorSource;
import app.chat.info.FragmentModule;
import app.chat.info.HeaderListAdapter;
import app.chat.info.ResourceProvider2;
import app.chat.info2.ChatInfoResources;
import app.chat.info2.ChatRequestFactory;
import app.chat.info2.ComponentFactory;
import app.connection.DaggerXmppComponent;
import app.contact.cache.ContactCache;
import app.conversation.list.ConversationListUtil;
import app.conversation.list.ConversationRepository;
import app.conversation.list.MissedDeclinedCallsList;
import app.conversation.list.PriorityComparator;
import app.di.conversation.CallLogSearchContext;
import app.di.conversation.RosterSearchCombiner;
import app.inbox.ConversationUiHelper;
import app.inbox.MissedCallsFilter;
import app.phone.PhoneNumberTransformer;
import app.phone.provider.PhoneNumberRepository;
import app.settings.DialerStateResolver;
import app.settings.MessagingAvailability;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The directory list's graph (XmppComponent.createViewHolder): the list presenter for the arguments
 * the fragment was opened with, over the connection graph and the application graph it was
 * created from.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DirectoryFragmentComponentImpl {
    // Assigned once in the constructor; component is xmppComponent.appComponent as read at
    // construction, and listAdapter() and inject() read these fields afterwards.
    public final AppComponent2 component;
    public final DaggerXmppComponent xmppComponent;
    public final FragmentModule fragmentModule;
    public final DirectoryArgumentsWrapper argumentsWrapper;
    // Not wrapped in DoubleCheck here, so every get() goes back to DirectoryPresenterFactory;
    // inject() asks once per injected fragment.
    public final Provider<DirectoryPresenter> presenterProvider;

    public DirectoryFragmentComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, DirectoryArgumentsWrapper argumentsWrapper) {
        this.xmppComponent = xmppComponent;
        this.component = xmppComponent.appComponent;
        this.fragmentModule = fragmentModule;
        this.argumentsWrapper = argumentsWrapper;
        Provider<Resources> resources = component.resourcesProvider;
        // Memoized, so the PriorityComparator inside conversations and the MissedCallsFilter
        // handed to the presenter read the same MissedDeclinedCallsList.
        Provider<MissedDeclinedCallsList> missedCalls = DoubleCheck.provider(MissedDeclinedCallsList::new);
        Provider<ChatInfoResources> chatInfoResources = () -> new ChatInfoResources(resources.get());
        // Memoized: the participant row factory and the inbox dependencies share one
        // PhoneNumberTransformer and its PhoneNumberRepository.
        Provider<PhoneNumberTransformer> phoneNumberTransformer = DoubleCheck.provider(() -> new PhoneNumberTransformer(
                new PhoneNumberRepository(component.contentChangeNotifierProvider.get(), component.databaseHelperProvider.get())));
        // Rebuilt on each get(); the presenter factory receives the provider, not an instance.
        Provider<RosterItemMapper> rosterItemMapper = () -> new RosterItemMapper(component.avatarUriUtilsProvider.get(),
                component.directoryStringsProvider.get(), new app.directory.patient.AgeTextFormatter(resources.get()),
                component.uriUtilsProvider.get(), xmppComponent.selectionStateProvider.get());
        // The imported app.chat.info2.ComponentFactory, built once and eagerly in the constructor;
        // the inbox factory below gets it through () -> participantRows, so every
        // InboxDependencies it makes shares these row factories.
        ComponentFactory participantRows = new ComponentFactory(component.avatarUriUtilsProvider, chatInfoResources,
                new app.di.autofactory.DirectoryActionMapperProvider(component.directoryStringsProvider), component.lastVisibleConversationHolderProvider, app.directory.roster.model.DirectoryTypeMapper::new,
                xmppComponent.selectionStateProvider, phoneNumberTransformer, app.apps.AppIconResolver::new,
                xmppComponent.placementItemsMapProvider);
        // Each get() builds a new RosterSearchCombiner with its own search repositories and a
        // RosterSearchManager over the current connection.
        Provider<RosterSearchCombiner> participants = () -> new RosterSearchCombiner(new app.roster.search.RosterSearchRepository(
                component.conversationRepositoryProvider.get(),
                new app.roster.search.ServiceHolder(component.databaseHelperProvider.get(), component.contentChangeNotifierProvider.get()),
                new app.roster.search2.SearchDependencies(new app.policy.ContextHolder(component.contextProvider.get())),
                new app.roster.search.RosterSearchRepository2(component.databaseHelperProvider.get(), component.contentChangeNotifierProvider.get(),
                        component.localContactServiceProvider.get(), component.lastVisibleConversationHolderProvider.get()),
                new app.roster.search.RosterSearchManager(new app.search.extension.empty.EmptyExtension(), xmppComponent.connectionProvider.get()),
                component.localContactServiceProvider.get(), new app.alert.service.CareTeamRepository(component.databaseHelperProvider.get())),
                component.conversationRepositoryProvider.get(),
                new CallLogSearchContext(component.localContactServiceProvider.get(), component.contactRepositoryProvider.get()));
        // Written fully qualified because the single-type import of
        // app.chat.info2.ComponentFactory shadows this package's class of the same name;
        // DirectorySelection::new gives each build a fresh selection.
        Provider<InboxDependencies> inboxDependencies = new app.directory3.ComponentFactory(DirectorySelection::new,
                component.localContactServiceProvider, () -> participantRows, ChatRequestFactory::new, participants,
                component.connectionStateSourceProvider, component.voiceStatusServiceProvider, phoneNumberTransformer,
                () -> new MessagingAvailability(component.settingsStoreProvider.get(), component.localContactServiceProvider.get(), component.preferenceHelperProvider.get()),
                () -> new DialerStateResolver(component.settingsStoreProvider.get(), component.localContactServiceProvider.get(), component.preferenceHelperProvider.get()),
                component.conversationRepositoryProvider, xmppComponent.selectionStateProvider, component.settingsStoreProvider);
        // Builds its own ConversationRepository, ordered by a PriorityComparator over the shared
        // missed-calls list, instead of using component.conversationRepositoryProvider as the
        // inbox dependencies do; each get() makes a new one with a new ContactCache.
        Provider<ConversationRepository> conversations = () -> new ConversationRepository(
                new ConversationListCursorSource(new ConversationListUtil(), component.databaseHelperProvider.get(),
                        component.localContactServiceProvider.get()),
                component.localContactServiceProvider.get(),
                new PriorityComparator(missedCalls.get(), component.settingsStoreProvider.get()),
                component.databaseHelperProvider.get(), component.contentChangeNotifierProvider.get(),
                component.contactRepositoryProvider.get(),
                new ContactCache(component.contactRepositoryProvider.get(), component.loggerProvider.get(),
                        component.contentChangeNotifierProvider.get(), component.xmppConnectionComponentServiceProvider.get()));
        // The same ChatInfoListBuilder chain that placements() builds, here reusing
        // chatInfoResources; rebuilt on each get().
        Provider<ChatInfoListBuilder> sections = () -> new ChatInfoListBuilder(new ConversationUiHelper(component.avatarUriUtilsProvider.get(),
                new ResourceProvider2(resources.get()), resources.get(), component.uriUtilsProvider.get(),
                component.contextProvider.get(), component.terminologyMapperProvider.get()),
                component.directoryStringsProvider.get(), chatInfoResources.get());
        // Every dependency goes in as a provider, so none of these lambdas creates anything until
        // DirectoryPresenterFactory resolves it; the MissedCallsFilter lambda draws on the
        // memoized missedCalls.
        this.presenterProvider = new DirectoryPresenterFactory(component.connectionStateSourceProvider,
                new DirectoryArgumentsProvider(argumentsWrapper), component.directoryStringsProvider, component.loggerProvider,
                new app.roster.search5.SyncServiceFactory(xmppComponent.connectionProvider,
                        new app.roster.search.iq.SyncHelperFactory(xmppComponent.connectionProvider)),
                rosterItemMapper, inboxDependencies, conversations, component.settingsStoreProvider, xmppComponent.subheaderStateStoreProvider,
                sections, () -> new MissedCallsFilter(missedCalls.get(), component.directoryStringsProvider.get()),
                component.performanceMonitorProvider);
    }

    // Each call builds a new list adapter and asks presenterProvider for a presenter, so injecting
    // twice gives the fragment new ones; the adapter's providers reach requireActivity() and the
    // child fragment manager only when they are resolved later.
    public void inject(DirectoryFragment fragment) {
        fragment.adapter = listAdapter();
        fragment.scrollPaginator = component.avatarLoaderProvider.get();
        fragment.logger = component.loggerProvider.get();
        fragment.presenter = presenterProvider.get();
        fragment.ribbonStateStore = xmppComponent.ribbonStateStoreProvider.get();
    }

    /**
     * The list's adapter with the factories of its rows, each built with the handler its taps go to: the entries
     * (their directory actions), the separators and labels, the subheaders and the event templates.
     */
    public HeaderListAdapter listAdapter() {
        // Each function wraps the provider the static method built in one that also holds this
        // fragment's argumentsWrapper, so the rows' handlers are tied to the arguments this
        // fragment was opened with.
        return listAdapter(xmppComponent, fragmentModule, handler -> new DirectoryActionHandlerProvider(argumentsWrapper, handler),
                subheaders -> new SubheaderActionHandlerProvider(argumentsWrapper, subheaders),
                router -> new EventTemplateListHandlerProvider(argumentsWrapper, router));
    }

    /**
     * A directory list's adapter (directory rows, dividers, footers, subheaders, event templates, the empty row), each
     * row's handler handed on by the screen's own factory of it ([handlers], [subheaderHandlers], [templateHandlers]).
     */
    public static HeaderListAdapter listAdapter(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule,
            java.util.function.Function<Provider<DirectoryActionHandler>, Provider> handlers,
            java.util.function.Function<Provider<app.directory.subheader.SubheaderActionHandler>, Provider> subheaderHandlers,
            java.util.function.Function<Provider<app.event.templates.ActionRouter>, Provider> templateHandlers) {
        // One memoized navigator per adapter; actionRouter, placements and the action handler all
        // draw on it.
        AppComponent2 c = xmppComponent.appComponent;
        Provider<app.chat.info.ChatNavigator> navigator = navigator(c, fragmentModule);
        // Not memoized: every get() makes a new ActionRouter, and each placements get() makes one
        // more for itself.
        Provider<app.event.templates.ActionRouter> actionRouter = () -> actionRouter(xmppComponent, navigator.get());
        Provider<app.placements.PlacementsNavigator> placements = () -> placements(xmppComponent, actionRouter.get());
        // The handler provider as wrapped by handlers; the same wrapped instance goes to
        // ScreenFactory and to ThreeArgFactory, so both resolve handlers the same way.
        Provider<DirectoryActionHandler> handler = handlers.apply(actionHandler(xmppComponent, fragmentModule, navigator, placements, DirectorySelection::new));
        // A new ColorResolver per get(), shared as a provider by the action placeholders and
        // NetworkFactory.
        Provider<app.chat.info.ColorResolver> colors = () -> new app.chat.info.ColorResolver(c.resourcesProvider.get());
        Provider<app.directory.subheader.SubheaderActionHandler> subheaders = subheaderHandlers.apply(subheaders(xmppComponent));
        // The (Provider) casts drop type arguments, which the class-wide unchecked and rawtypes
        // suppression covers; the ItemPopup lambda reaches the activity only when it is resolved.
        return new HeaderListAdapter(
                new app.chat.info.ScreenFactory((Provider) handler, () -> new app.di.autofactory.DirectoryActionFactoryHolder(
                        new app.di.autofactory.ThreeArgFactory(colors, handler, app.di.autofactory.nested.DirectoryActionPlaceholder::new)),
                        xmppComponent.selectionStateProvider, () -> new app.util.ItemPopup(fragmentModule.fragment.requireActivity())),
                new app.chat.info.DividerFactory(),
                new app.chat.info.FooterFactory(),
                new app.chat.info.NetworkFactory(colors, (Provider) subheaders),
                new app.chat.info.ItemFactory((Provider) templateHandlers.apply(actionRouter)),
                new app.chat.info.EmptyFactory());
    }

    /** The handler of a directory list's subheader taps (open, close), kept in the subheader store. */
    public static Provider<app.directory.subheader.SubheaderActionHandler> subheaders(DaggerXmppComponent xmppComponent) {
        // The subheader store, device settings and analytics go in as providers, unresolved; the
        // caller's subheaderHandlers function wraps the result.
        AppComponent2 c = xmppComponent.appComponent;
        return new app.directory.subheader.SubheaderActionHandlerProvider(xmppComponent.subheaderStateStoreProvider,
                xmppComponent.deviceSettingsServiceProvider,
                c.analyticsProvider);
    }

    /** The screen's chat navigator (made once), which shows the connection snackbar when it can't open a chat. */
    public static Provider<app.chat.info.ChatNavigator> navigator(AppComponent2 c, FragmentModule fragmentModule) {
        // Memoized per call of this method: two calls give two navigators, while gets on one
        // result share one; the snackbar handler is set before the instance is first returned.
        return DoubleCheck.provider(() -> {
            app.chat.info.ChatNavigator chatNavigator = new app.chat.info.ChatNavigator(fragmentModule.fragment.requireActivity(), c.eventBus.get());
            chatNavigator.connectionSnackbarHandler = c.snackbarHelperProvider.get();
            return chatNavigator;
        });
    }

    /** The event templates' action handler, which opens a template's next step through [navigator]. */
    public static app.event.templates.ActionRouter actionRouter(DaggerXmppComponent xmppComponent, app.chat.info.ChatNavigator navigator) {
        // Builds fresh EventTemplateResources on each call; the template controller comes from the
        // connection graph.
        AppComponent2 c = xmppComponent.appComponent;
        return new app.event.templates.ActionRouter(new app.event.templates.EventTemplateResources(c.resourcesProvider.get(),
                c.terminologyMapperProvider.get()), navigator, xmppComponent.eventTemplateControllerProvider.get());
    }

    /** The placements' navigator, which shows a placement's templates and hands the chosen one to [actionRouter]. */
    public static app.placements.PlacementsNavigator placements(DaggerXmppComponent xmppComponent, app.event.templates.ActionRouter actionRouter) {
        // Each call builds a new TemplateListMapper and ChatInfoListBuilder chain; only
        // actionRouter is passed in, so callers decide whether it is shared.
        AppComponent2 c = xmppComponent.appComponent;
        return new app.placements.PlacementsNavigator(c.connectionStateSourceProvider.get(),
                new app.event.templates.TemplateListMapper(new app.event.templates.EventTemplateResources(c.resourcesProvider.get(),
                        c.terminologyMapperProvider.get()),
                        new ChatInfoListBuilder(new ConversationUiHelper(c.avatarUriUtilsProvider.get(),
                                new ResourceProvider2(c.resourcesProvider.get()), c.resourcesProvider.get(), c.uriUtilsProvider.get(),
                                c.contextProvider.get(), c.terminologyMapperProvider.get()),
                                c.directoryStringsProvider.get(), new ChatInfoResources(c.resourcesProvider.get())), c.settingsStoreProvider.get()),
                xmppComponent.subheaderStateStoreProvider.get(), c.loggerProvider.get(), xmppComponent.placementItemsMapProvider.get(),
                actionRouter, c.toastNotifierProvider.get(), c.conversationContextRepositoryProvider.get());
    }

    /**
     * The handler of the directory rows' actions (call, chat, leave, templates, placements...) on the screen of
     * [fragmentModule], as AggregateFactory builds it; a tap on a row selects it in [selection], which the list reads.
     */
    public static Provider<DirectoryActionHandler> actionHandler(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule,
            Provider<app.chat.info.ChatNavigator> navigator, Provider<app.placements.PlacementsNavigator> placements,
            Provider<DirectorySelection> selection) {
        // Both suppliers reach the fragment on each get(): requireActivity() and
        // getChildFragmentManager() throw IllegalStateException while it is not attached, so the
        // handler's parts should be resolved only then.
        return actionHandler(xmppComponent, () -> fragmentModule.fragment.requireActivity(),
                () -> fragmentModule.fragment.getChildFragmentManager(), navigator, placements, selection);
    }

    /** The same for a screen that is an activity: its dialogs go to [fragments]. */
    public static Provider<DirectoryActionHandler> actionHandler(DaggerXmppComponent xmppComponent, Provider<android.content.Context> activity,
            Provider<androidx.fragment.app.FragmentManager> fragments, Provider<app.chat.info.ChatNavigator> navigator,
            Provider<app.placements.PlacementsNavigator> placements, Provider<DirectorySelection> selection) {
        // The arguments follow the same order as the DirectoryActionHandler constructor call in
        // DirectoryDialogComponent, so a change to one should be kept in step with the other.
        AppComponent2 c = xmppComponent.appComponent;
        // Mostly lambdas that build a new object on each get(); each CallController gets a
        // ProgressDialogController on activity.get() at that moment, and DialogUtilsHolder shows
        // its dialogs through the given fragment manager.
        return new AggregateFactory(
                () -> new app.directory2.CallController(c.toastNotifierProvider.get(), c.signalingCoreManagerProvider.get(),
                        c.signalingNavigationServiceProvider.get(), c.voiceCurrentCallListProvider.get(),
                        new app.ui.common.ProgressDialogController(activity.get()), c.loggerProvider.get(),
                        new app.directory2.GroupNameFormatter(c.resourcesProvider.get()), c.engageBroadcastManagerProvider.get()),
                selection,
                () -> new LeaveChatAction(c.xmppServiceConnectionProvider.get(), c.analyticsProvider.get()),
                c.loggerProvider,
                new app.roster.search3.MemberServiceFactory(c.xmppServiceConnectionProvider),
                navigator, c.xmppServiceConnectionProvider, c.analyticsProvider,
                () -> new app.dialer.DialerHandler(new app.dialer.DialerFactories(new app.dialer.ContextAndModelHolder(activity, c.loggerProvider),
                        new app.dialer.ContextAndModelBinder(activity, c.loggerProvider), c.preferenceHelperProvider.get()), c.loggerProvider.get()),
                c.eventBus,
                () -> new app.events.templates.confirm.DialogUtilsHolder(new app.util.FragmentHelper(fragments.get())),
                xmppComponent.eventTemplateControllerProvider, c.conversationRepositoryProvider, xmppComponent.selectionStateProvider,
                c.snackbarServiceProvider,
                () -> new app.directory2.DirectoryChatLauncher(c.xmppServiceConnectionProvider.get(), c.conversationRepositoryProvider.get(),
                        c.analyticsProvider.get(), navigator.get(), c.loggerProvider.get(), c.conversationContextRepositoryProvider.get(),
                        new app.chat.muc.EphemeralJidFactory(xmppComponent.connectionProvider.get(), c.uuidProviderProvider.get())),
                placements, xmppComponent.placementItemsMapProvider);
    }
}
