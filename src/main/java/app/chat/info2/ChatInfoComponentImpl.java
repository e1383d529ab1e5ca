/*
 * Wires the chat info screen from the app-wide providers in AppComponent2 and the
 * connection-scoped ones in DaggerXmppComponent, then fills an ItemModel fragment with what it
 * uses. The constructor only builds providers, plus a few factory objects, so most objects are
 * made on the first get(). Providers wrapped in DoubleCheck.provider give one shared instance for
 * this component; the bare lambdas build a new object on every get(). The shared sources
 * (resources, list builder, alert info, patients, navigator) feed the details, apps, participant
 * and action providers, which meet in the presenter. The action handler and the row factories meet
 * in the adapter. The constructor must run before inject, which reads adapterProvider and
 * presenterProvider.
 */
package app.chat.info2;

import android.content.res.Resources;

import app.alert.thirdparty.AppItemMapper;
import app.alert.thirdparty.ChatInfoLoader;
import app.alert.thirdparty.GarvoRiaPatientInfoFactory;
import app.alert.thirdparty.ThirdPartyAppTemplateHandler;
import app.alert.thirdparty.ThirdPartyAppsDependencies;
import app.alert.thirdparty.ThirdPartyAppsDependencies2;
import app.apps.ChatInfoAppsSource;
import app.call.AppComponent2;
import app.chat.ChatInfoListBuilder;
import app.chat.info.ActionHandler;
import app.chat.info.ChatInfoComponent;
import app.chat.info.ChatNavigator;
import app.chat.info.FragmentModule;
import app.chat.info.HeaderListAdapter;
import app.chat.info.ResourceProvider2;
import app.connection.DaggerXmppComponent;
import app.garvoria.ContextDependencyFactory;
import app.garvoria.GarvoriaLauncher;
import app.inbox.ConversationUiHelper;
import app.inbox.RibbonStateStore;
import app.patient.query.PatientService;
import app.patient.query.PatientServiceFactory;
import app.phone.PhoneNumberTransformer;
import app.phone.provider.PhoneNumberRepository;
import app.roster.search.RosterSearchRepository;
import app.settings.DialerStateResolver;
import app.settings.MessagingAvailability;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import thirdparty.apps.ThirdPartyAppsRepository;

/**
 * The chat info screen's graph (XmppComponent.createAuthenticator): the list adapter, the avatars,
 * the scroll state the list shares with its rows and the presenter, and the snackbars, for the
 * fragment and the arguments it was opened with. The presenter (ChatInfoPresenter) is assembled
 * from the screen's factories in this package: the details (ChatCreatorFactory), the apps, the
 * participants (ScreenComponentFactory) and the actions (ScreenStateFactory).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ChatInfoComponentImpl implements ChatInfoComponent {
    // The app-wide graph, taken from the XMPP component; inject and the static helpers read their
    // app-level providers from it.
    public final AppComponent2 component;
    public final FragmentModule fragmentModule;
    // Handed to the presenter, handler and adapter factories below, which get the screen's
    // fragment-scoped values from it.
    public final ChatInfoFragmentHolder chatInfoFragmentHolder;
    // One store per component: the presenter gets it through a lambda that returns this instance,
    // and inject sets it as the fragment's impression tracker, so both work on the same state.
    public final RibbonStateStore ribbonStateStore = new RibbonStateStore();
    public final Provider<HeaderListAdapter> adapterProvider;
    // Wraps the memoized presenter, so the fragment's listener is the presenter built from the
    // details, apps, participant and action sources.
    public final Provider<ChatInfoPresenter> presenterProvider;
    // Also passed, as actionHandler, to the row factories that take the chat info handler, so row
    // taps and any other user of this field reach the same handler.
    public final Provider<ChatInfoActionHandler> actionHandlerProvider;

    public ChatInfoComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, ChatInfoFragmentHolder chatInfoFragmentHolder) {
        this.component = xmppComponent.appComponent;
        this.fragmentModule = fragmentModule;
        this.chatInfoFragmentHolder = chatInfoFragmentHolder;
        AppComponent2 c = component;
        // Every resource-based helper below reads Resources through this one provider.
        Provider<Resources> resources = c.resourcesProvider;
        Provider<ChatInfoResources> chatInfoResources = new ResourceStringsProvider(resources);
        // A new ChatInfoListBuilder, with its own ConversationUiHelper, on each get(); appsSource
        // fetches one and shares it among its parts.
        Provider<ChatInfoListBuilder> sections = () -> new ChatInfoListBuilder(new ConversationUiHelper(c.avatarUriUtilsProvider.get(),
                new ResourceProvider2(resources.get()), resources.get(), c.uriUtilsProvider.get(),
                c.contextProvider.get(), c.terminologyMapperProvider.get()),
                c.directoryStringsProvider.get(), chatInfoResources.get());
        // Memoized, so the participant row factory and the participant source format numbers with
        // one transformer and one repository.
        Provider<PhoneNumberTransformer> phoneNumberTransformer = DoubleCheck.provider(() -> new PhoneNumberTransformer(
                new PhoneNumberRepository(c.contentChangeNotifierProvider.get(), c.databaseHelperProvider.get())));
        // Shared by the details source and the apps source; both read the same database and change
        // notifier through it.
        Provider<AlertInfoRepository> alertInfo = new StateFactory(c.databaseHelperProvider, c.contentChangeNotifierProvider);
        Provider<PatientService> patients = new PatientServiceFactory(c.xmppServiceConnectionProvider);

        // The details rows: patient details or alert info.
        Provider<ChatInfoSource> details = new ChatCreatorFactory(alertInfo, c.connectionStateSourceProvider, sections, patients,
                chatInfoResources, c.contentChangeNotifierProvider);

        // The apps rows.
        Provider<ChatInfoAppsSource> apps = appsSource(xmppComponent, chatInfoResources, sections, alertInfo, patients);

        // The participant rows, selected (their actions open) by the rows' handler below.
        Provider<app.directory3.DirectorySelection> selection = DoubleCheck.provider(app.directory3.DirectorySelection::new);
        // Built once, here; ScreenComponentFactory gets it through a lambda that always returns
        // this same instance.
        ComponentFactory participantRows = new ComponentFactory(c.avatarUriUtilsProvider, chatInfoResources,
                new app.di.autofactory.DirectoryActionMapperProvider(c.directoryStringsProvider), c.lastVisibleConversationHolderProvider, app.directory.roster.model.DirectoryTypeMapper::new,
                xmppComponent.selectionStateProvider, phoneNumberTransformer, app.apps.AppIconResolver::new,
                xmppComponent.placementItemsMapProvider);
        // Each get() builds a new repository and a new set of search helpers around the shared app
        // services.
        Provider<RosterSearchRepository> rosterSearch = () -> new RosterSearchRepository(
                c.conversationRepositoryProvider.get(),
                new app.roster.search.ServiceHolder(c.databaseHelperProvider.get(), c.contentChangeNotifierProvider.get()),
                new app.roster.search2.SearchDependencies(new app.policy.ContextHolder(c.contextProvider.get())),
                new app.roster.search.RosterSearchRepository2(c.databaseHelperProvider.get(), c.contentChangeNotifierProvider.get(),
                        c.localContactServiceProvider.get(), c.lastVisibleConversationHolderProvider.get()),
                new app.roster.search.RosterSearchManager(new app.search.extension.empty.EmptyExtension(), xmppComponent.connectionProvider.get()),
                c.localContactServiceProvider.get(), new app.alert.service.CareTeamRepository(c.databaseHelperProvider.get()));
        Provider<ChatInfoDependencies> participants = new ScreenComponentFactory(chatInfoResources, selection,
                c.localContactServiceProvider, () -> participantRows, ChatRequestFactory::new, rosterSearch,
                c.connectionStateSourceProvider, phoneNumberTransformer,
                () -> new MessagingAvailability(c.settingsStoreProvider.get(), c.localContactServiceProvider.get(), c.preferenceHelperProvider.get()),
                () -> new DialerStateResolver(c.settingsStoreProvider.get(), c.localContactServiceProvider.get(), c.preferenceHelperProvider.get()),
                c.voiceStatusServiceProvider, sections, xmppComponent.selectionStateProvider, c.settingsStoreProvider);

        // The action rows: the conversation's and the alert's.
        Provider<ChatInfoDependencies3> actionState = new SessionStateProvider(xmppComponent.multiSelectCalculatorProvider,
                c.localContactServiceProvider, c.conversationRepositoryProvider, () -> new app.util.DateParser(c.loggerProvider.get()),
                xmppComponent.placementItemsMapProvider, c.conversationContextRepositoryProvider);
        // Combines the connection state with the session state above for the conversation action
        // rows.
        Provider<MapperDependencies> conversationActions = new ComposedFactory(c.connectionStateSourceProvider, actionState);
        Provider<AcceptDeclineMapper> acceptDecline = new LayoutFactory(xmppComponent.multiSelectCalculatorProvider);
        // Cast to a raw Provider to fit the declared type; the class-level annotation hides the
        // unchecked warning.
        Provider<ActionsMapperDependencies> alertActions = (Provider) new ContainerFactory(c.connectionStateSourceProvider, acceptDecline,
                app.contacts.list.layout.LayoutResolver::new, app.contacts.list.LoaderResolver::new);
        Provider<ChatInfoDependencies2> actions = new ScreenStateFactory(chatInfoResources, conversationActions, alertActions, sections);

        // Memoized and lazy: requireActivity runs on the first get() and throws if the fragment is
        // not attached by then. The presenter, coverage handler, placements, action handler, phone
        // links and directory actions all share this navigator.
        Provider<ChatNavigator> navigator = DoubleCheck.provider(() -> {
            // The navigator keeps the activity it was built with, so later uses do not look the
            // activity up again.
            ChatNavigator chatNavigator = new ChatNavigator(fragmentModule.fragment.requireActivity(), c.eventBus.get());
            chatNavigator.connectionSnackbarHandler = c.snackbarHelperProvider.get();
            return chatNavigator;
        });
        // One presenter per component; the fragment holder's wrappers supply its fragment-scoped
        // inputs, and the shared navigator and ribbon store go in with it.
        Provider<ChatInfoPresenter> presenter = DoubleCheck.provider(new ChatInfoPresenterProvider(new ModuleWrapperFactory(chatInfoFragmentHolder), apps,
                c.conversationRepositoryProvider, participants, details, new ModuleFieldFactory(chatInfoFragmentHolder),
                c.connectionStateSourceProvider, actions, c.settingsStoreProvider, navigator, () -> ribbonStateStore,
                xmppComponent.subheaderStateStoreProvider, c.snackbarServiceProvider, c.loggerProvider));
        this.presenterProvider = new ChatInfoPresenterFactory(chatInfoFragmentHolder, presenter);

        // The rows' actions: alert and coverage responses, leaving, placement templates; the complete dialog goes on
        // the activity, whose chat screen closes it when the conversation expires.
        Provider<androidx.fragment.app.FragmentManager> fragmentManager = () -> fragmentModule.fragment.getChildFragmentManager();
        // The same picker resources go to the coverage request service and to the handler.
        Provider<app.coverage.PickerResources> pickerResources = new app.coverage.PickerResourcesFactory(resources);
        // Memoized, so the coverage handler places calls through one controller. Its progress
        // dialog looks up the activity only when it is built.
        Provider<app.directory2.CallController> callController = DoubleCheck.provider(new app.directory2.EightDependencyProvider(
                c.toastNotifierProvider, c.signalingCoreManagerProvider, c.signalingNavigationServiceProvider, c.voiceCurrentCallListProvider,
                new app.ui.common.ProgressDialogControllerProvider(() -> fragmentModule.fragment.requireActivity()), c.loggerProvider,
                new app.directory2.ResourcesProvider(resources), c.engageBroadcastManagerProvider));
        // navigator::get defers the navigator lookup until the handler asks for it, rather than
        // when this provider is built.
        Provider<app.coverage.CoverageRequestHandler> coverage = DoubleCheck.provider(new app.coverage.CoverageRequestHandlerFactory(
                callController,
                new app.coverage.CoverageRequestServiceFactory(xmppComponent.connectionProvider, pickerResources, c.loggerProvider),
                () -> new app.bririnix.SelfCreatedAlertTimer(c.contextProvider.get()), c.contactRepositoryProvider, pickerResources,
                new app.ui.common.FragmentDialogHelperProvider(fragmentManager), navigator::get, c.eventBus, xmppComponent.connectionProvider,
                c.loggerProvider));
        // Each get() builds a new placements navigator; the template resources are made once per
        // call and shared by the list mapper and the action router.
        Provider<app.placements.PlacementsNavigator> placements = () -> {
            app.event.templates.EventTemplateResources templateResources = new app.event.templates.EventTemplateResources(
                    resources.get(), c.terminologyMapperProvider.get());
            return new app.placements.PlacementsNavigator(c.connectionStateSourceProvider.get(),
                    new app.event.templates.TemplateListMapper(templateResources, sections.get(), c.settingsStoreProvider.get()),
                    xmppComponent.subheaderStateStoreProvider.get(), c.loggerProvider.get(), xmppComponent.placementItemsMapProvider.get(),
                    (app.event.templates.ActionRouter) new EventTemplateHandlerFactory(chatInfoFragmentHolder, () -> new app.event.templates.ActionRouter(
                            templateResources, navigator.get(), xmppComponent.eventTemplateControllerProvider.get())).get(),
                    c.toastNotifierProvider.get(), c.conversationContextRepositoryProvider.get());
        };
        // The arguments follow the order of ChatInfoActionHandler's constructor parameters, from
        // the leave action through to placements. The leave action, alert repository and receipt
        // queue are built by lambdas, so they are new for each handler made.
        this.actionHandlerProvider = new ChatInfoHandlerFactory(chatInfoFragmentHolder, DoubleCheck.provider(new ConversationProvider(
                () -> new app.directory3.LeaveChatAction(c.xmppServiceConnectionProvider.get(), c.analyticsProvider.get()), navigator,
                c.conversationRepositoryProvider, c.alertDialogServiceProvider, new app.util.FragmentHelperFactory(new app.chat.info.ActivityFragmentManagerProvider(fragmentModule)),
                () -> new app.alert.service.AlertRepository(c.databaseHelperProvider.get(), c.loggerProvider.get()),
                c.xmppServiceConnectionProvider, () -> new app.receipt.ReceiptQueue(c.xmppServiceConnectionProvider.get()), coverage,
                c.settingsStoreProvider, c.analyticsProvider, placements)));

        // The list's rows, each built by its factory with the handler its taps go to: the participants' directory
        // actions, the subheaders, the apps and the chat info actions.
        Provider<app.directory3.DirectoryActionHandler> directoryActions = (Provider) new DirectoryHandlerFactory(chatInfoFragmentHolder,
                DoubleCheck.provider(app.directory3.DirectoryFragmentComponentImpl.actionHandler(xmppComponent, fragmentModule, navigator,
                        placements, selection)));
        // A new ColorResolver per get(); the participant action factory and the subheader factory
        // each ask for their own.
        Provider<app.chat.info.ColorResolver> colors = () -> new app.chat.info.ColorResolver(resources.get());
        // Subheader taps update the shared subheader state store, the same one the presenter and
        // the apps source read.
        Provider<app.directory.subheader.SubheaderActionHandler> subheaders = (Provider) new SubheaderHandlerFactory(chatInfoFragmentHolder,
                () -> new app.directory.subheader.SubheaderActionHandler(xmppComponent.subheaderStateStoreProvider.get(),
                        xmppComponent.deviceSettingsServiceProvider.get(),
                        c.analyticsProvider.get()));
        // Builds the handler through appsActionHandler, so the fragment must be attached when it
        // is first asked for.
        Provider<app.apps.AppsActionHandler> appsActions = (Provider) new AppsHandlerFactory(chatInfoFragmentHolder,
                () -> appsActionHandler(xmppComponent, fragmentModule));
        // The same provider as actionHandlerProvider, cast so the row factories can take it as the
        // handler for ChatInfoAction rows.
        Provider<ActionHandler<ChatInfoAction>> actionHandler = (Provider) actionHandlerProvider;
        // One factory per row kind. RowKind.createHolder looks a kind's factory up by class among
        // the screen's factories and asserts that it is found. The section, hint and spacer
        // factories take nothing; the rest get the handler their rows' taps go to.
        this.adapterProvider = new AdapterFactory(chatInfoFragmentHolder,
                new app.chat.info.ScreenFactory((Provider) directoryActions, () -> new app.di.autofactory.DirectoryActionFactoryHolder(
                        new app.di.autofactory.ThreeArgFactory(colors, directoryActions, app.di.autofactory.nested.DirectoryActionPlaceholder::new)),
                        xmppComponent.selectionStateProvider, () -> new app.util.ItemPopup(fragmentModule.fragment.requireActivity())),
                new app.chat.info.DividerFactory(),
                new app.chat.info.NetworkFactory(colors, (Provider) subheaders),
                new app.chat.info.ConfigFactory(() -> new app.apps.AppsItemViewHolderProvider(new app.apps.AppsItemViewHolderFactory((Provider) appsActions))),
                new app.chat.info.ColorFactory(() -> new app.di.factory.PhoneLinkifier(navigator.get(), new app.di.factory.PhoneLinks(),
                        new app.di.factory.LinkMovementHolder(), new app.di.factory.SpannableHelper(), c.settingsStoreProvider.get())),
                new app.chat.info.SectionFactory(),
                new app.chat.info.HintFactory(),
                new app.chat.info.SpacerFactory(),
                new app.chat.info.ListFactory(actionHandler),
                new app.chat.info.IconFactory(actionHandler),
                new app.chat.info.TextFactory(actionHandler),
                new app.chat.info.ThemeFactory(actionHandler),
                new app.chat.info.DataFactory(actionHandler),
                new app.chat.info.TitleFactory(actionHandler),
                new app.chat.info.CacheFactory(actionHandler),
                new app.chat.info.StorageFactory(actionHandler),
                new app.chat.info.SessionFactory(actionHandler));
    }

    // Needs a built component; the adapter must be set before its click callback is installed.
    @Override
    public void inject(ItemModel fragment) {
        fragment.avatarLoader = component.avatarLoaderProvider.get();
        // The click callback below goes onto the adapter fetched here.
        fragment.adapter = adapterProvider.get();
        // A tap on the add-participant row does what the add button does.
        fragment.adapter.setOnItemClick(item -> {
            // fragment.listener is read when the click happens, not when the callback is made, so
            // setting it below is enough; the null check drops taps that come before then.
            if (item instanceof app.chat.info.ChatInfoAddParticipantViewModel && fragment.listener != null) {
                fragment.listener.onAddParticipantClicked(((app.chat.info.ChatInfoAddParticipantViewModel) item).isEnabled());
            }
            // The callback is a Kotlin function type, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        // The memoized presenter: every inject on this component sets the same instance.
        fragment.listener = presenterProvider.get();
        // The same RibbonStateStore the presenter was given through its lambda.
        fragment.impressionTracker = ribbonStateStore;
        fragment.snackbarHelper = component.snackbarHelperProvider.get();
    }
    /** The apps' action handler (opening an app, calling its number), as this screen and the patient workspace build it. */
    public static app.apps.AppsActionHandler appsActionHandler(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule) {
        // Called lazily from the adapter's apps handler provider and from other screens; it uses
        // only the XMPP component and the fragment module passed in.
        AppComponent2 c = xmppComponent.appComponent;
        // requireActivity throws unless the fragment is attached; the handler and its alert dialog
        // helper share this one activity.
        android.content.Context activity = fragmentModule.fragment.requireActivity();
        return new app.apps.AppsActionHandler(activity, (GarvoriaLauncher) new ContextDependencyFactory(c.contextProvider,
                c.deviceInformationProvider, c.settingsStoreProvider, c.messageTimeFormatterProvider, c.loggerProvider,
                c.preferenceHelperProvider, c.analyticsProvider).get(), c.loggerProvider.get(), c.uriUtilsProvider.get(),
                new app.ui.common.AlertDialogHelper(activity), c.analyticsProvider.get(), new app.apps.AppsLaunchResources(c.resourcesProvider.get()));
    }

    /** The apps rows, as this screen and the patient workspace build them. */
    public static Provider<ChatInfoAppsSource> appsSource(DaggerXmppComponent xmppComponent, Provider<ChatInfoResources> chatInfoResources,
            Provider<ChatInfoListBuilder> sections, Provider<AlertInfoRepository> alertInfo, Provider<PatientService> patients) {
        AppComponent2 c = xmppComponent.appComponent;
        // Each get() builds a full new apps source; nothing here is memoized across calls.
        return () -> {
            // Built once per call and shared by the template handler, the loader and both
            // dependency sets.
            ThirdPartyAppsRepository appsRepository = new ThirdPartyAppsRepository(c.contentChangeNotifierProvider.get(),
                    c.databaseHelperProvider.get(), new app.alerts.Transaction(c.databaseHelperProvider.get()));
            ThirdPartyAppTemplateHandler templates = new ThirdPartyAppTemplateHandler(appsRepository, c.settingsStoreProvider.get(),
                    c.preferenceHelperProvider.get(), c.localContactServiceProvider.get(), c.conversationContextRepositoryProvider.get(), c.uriUtilsProvider.get());
            AppItemMapper appItems = new AppItemMapper(chatInfoResources.get());
            // Each call makes its own launcher from a new ContextDependencyFactory; the loader and
            // the patient info factory both use it.
            GarvoriaLauncher garvoria = (GarvoriaLauncher) new ContextDependencyFactory(c.contextProvider, c.deviceInformationProvider,
                    c.settingsStoreProvider, c.messageTimeFormatterProvider, c.loggerProvider, c.preferenceHelperProvider, c.analyticsProvider).get();
            GarvoRiaPatientInfoFactory garvoriaInfo = new GarvoRiaPatientInfoFactory(alertInfo.get(), garvoria);
            // Fetched once, so the apps source, the loader and both dependency sets add rows with
            // the same builder.
            ChatInfoListBuilder builder = sections.get();
            return new ChatInfoAppsSource(chatInfoResources.get(), builder, templates, appItems,
                    new ChatInfoLoader(alertInfo.get(), garvoria, new app.alert.service.AlertParameterReader(c.databaseHelperProvider.get()),
                            appsRepository, c.conversationContextRepositoryProvider.get(), appItems, patients.get(), templates, garvoriaInfo, builder),
                    new ThirdPartyAppsDependencies(patients.get(), appsRepository, templates, appItems, garvoriaInfo,
                            xmppComponent.subheaderStateStoreProvider.get(), builder),
                    new ThirdPartyAppsDependencies2(patients.get(), appsRepository, templates, appItems, garvoriaInfo,
                            c.conversationContextRepositoryProvider.get(), builder),
                    xmppComponent.subheaderStateStoreProvider.get());
        };
    }
}
