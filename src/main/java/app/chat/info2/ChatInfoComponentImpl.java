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
    public final AppComponent2 component;
    public final FragmentModule fragmentModule;
    public final ChatInfoFragmentHolder chatInfoFragmentHolder;
    public final RibbonStateStore ribbonStateStore = new RibbonStateStore();
    public final Provider<HeaderListAdapter> adapterProvider;
    public final Provider<ChatInfoPresenter> presenterProvider;
    public final Provider<ChatInfoActionHandler> actionHandlerProvider;

    public ChatInfoComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, ChatInfoFragmentHolder chatInfoFragmentHolder) {
        this.component = xmppComponent.appComponent;
        this.fragmentModule = fragmentModule;
        this.chatInfoFragmentHolder = chatInfoFragmentHolder;
        AppComponent2 c = component;
        Provider<Resources> resources = c.resourcesProvider;
        Provider<ChatInfoResources> chatInfoResources = new ResourceStringsProvider(resources);
        Provider<ChatInfoListBuilder> sections = () -> new ChatInfoListBuilder(new ConversationUiHelper(c.avatarUriUtilsProvider.get(),
                new ResourceProvider2(resources.get()), resources.get(), c.uriUtilsProvider.get(),
                c.contextProvider.get(), c.terminologyMapperProvider.get()),
                c.networkMonitor.get(), chatInfoResources.get());
        Provider<PhoneNumberTransformer> phoneNumberTransformer = DoubleCheck.provider(() -> new PhoneNumberTransformer(
                new PhoneNumberRepository(c.contentChangeNotifierProvider.get(), c.databaseHelperProvider.get())));
        Provider<AlertInfoRepository> alertInfo = new StateFactory(c.databaseHelperProvider, c.contentChangeNotifierProvider);
        Provider<PatientService> patients = new PatientServiceFactory(c.xmppServiceConnectionProvider);

        // The details rows: patient details or alert info.
        Provider<ChatInfoSource> details = new ChatCreatorFactory(alertInfo, c.connectionStateSourceProvider, sections, patients,
                chatInfoResources, c.contentChangeNotifierProvider);

        // The apps rows.
        Provider<ChatInfoAppsSource> apps = appsSource(xmppComponent, chatInfoResources, sections, alertInfo, patients);

        // The participant rows.
        ComponentFactory participantRows = new ComponentFactory(c.avatarUriUtilsProvider, chatInfoResources,
                new app.di.autofactory.DirectoryActionMapperProvider(c.networkMonitor), c.lastVisibleConversationHolderProvider, app.directory.roster.model.DirectoryTypeMapper::new,
                xmppComponent.selectionStateProvider, phoneNumberTransformer, app.apps.AppIconResolver::new,
                xmppComponent.placementItemsMapProvider);
        Provider<RosterSearchRepository> rosterSearch = () -> new RosterSearchRepository(
                c.conversationRepositoryProvider.get(),
                new app.roster.search.ServiceHolder(c.databaseHelperProvider.get(), c.contentChangeNotifierProvider.get()),
                new app.roster.search2.SearchDependencies(new app.policy.ContextHolder(c.contextProvider.get())),
                new app.roster.search.RosterSearchRepository2(c.databaseHelperProvider.get(), c.contentChangeNotifierProvider.get(),
                        c.localContactServiceProvider.get(), c.lastVisibleConversationHolderProvider.get()),
                new app.roster.search.RosterSearchManager(new app.search.extension.empty.EmptyExtension(), xmppComponent.connectionProvider.get()),
                c.localContactServiceProvider.get(), new app.alert.service.CareTeamRepository(c.databaseHelperProvider.get()));
        Provider<ChatInfoDependencies> participants = new ScreenComponentFactory(chatInfoResources, app.directory3.DirectorySelection::new,
                c.localContactServiceProvider, () -> participantRows, ChatRequestFactory::new, rosterSearch,
                c.connectionStateSourceProvider, phoneNumberTransformer,
                () -> new MessagingAvailability(c.accountProvider4.get(), c.localContactServiceProvider.get(), c.preferenceHelperProvider.get()),
                () -> new DialerStateResolver(c.accountProvider4.get(), c.localContactServiceProvider.get(), c.preferenceHelperProvider.get()),
                c.voiceStatusServiceProvider, sections, xmppComponent.selectionStateProvider, c.accountProvider4);

        // The action rows: the conversation's and the alert's.
        Provider<ChatInfoDependencies3> actionState = new SessionStateProvider(xmppComponent.multiSelectCalculatorProvider,
                c.localContactServiceProvider, c.conversationRepositoryProvider, () -> new app.util.DateParser(c.loggerProvider.get()),
                xmppComponent.placementItemsMapProvider, c.audioDeviceSelector);
        Provider<MapperDependencies> conversationActions = new ComposedFactory(c.connectionStateSourceProvider, actionState);
        Provider<AcceptDeclineMapper> acceptDecline = new LayoutFactory(xmppComponent.multiSelectCalculatorProvider);
        Provider<ActionsMapperDependencies> alertActions = () -> new ActionsMapperDependencies(c.connectionStateSourceProvider.get(), acceptDecline.get());
        Provider<ChatInfoDependencies2> actions = new ScreenStateFactory(chatInfoResources, conversationActions, alertActions, sections);

        Provider<ChatNavigator> navigator = DoubleCheck.provider(() -> {
            ChatNavigator chatNavigator = new ChatNavigator(fragmentModule.fragment.requireActivity(), c.eventBus.get());
            chatNavigator.connectionSnackbarHandler = c.snackbarHelperProvider.get();
            return chatNavigator;
        });
        Provider<ChatInfoPresenter> presenter = DoubleCheck.provider(new ChatInfoPresenterProvider(new ModuleWrapperFactory(chatInfoFragmentHolder), apps,
                c.conversationRepositoryProvider, participants, details, new ModuleFieldFactory(chatInfoFragmentHolder),
                c.connectionStateSourceProvider, actions, c.accountProvider4, navigator, () -> ribbonStateStore,
                xmppComponent.subheaderStateStoreProvider, c.snackbarServiceProvider, c.loggerProvider));
        this.presenterProvider = new ChatInfoPresenterFactory(chatInfoFragmentHolder, presenter);
        this.adapterProvider = new AdapterFactory(chatInfoFragmentHolder);

        // The rows' actions: alert and coverage responses, leaving, placement templates.
        Provider<androidx.fragment.app.FragmentManager> fragmentManager = () -> fragmentModule.fragment.getChildFragmentManager();
        Provider<app.coverage.PickerResources> pickerResources = new app.coverage.PickerResourcesFactory(resources);
        Provider<app.coverage.CoverageRequestHandler> coverage = DoubleCheck.provider(new app.coverage.CoverageRequestHandlerFactory(
                DoubleCheck.provider(new app.directory2.EightDependencyProvider(c.toastNotifierProvider, c.signalingCoreManagerProvider,
                        c.signalingNavigationServiceProvider, c.voiceCurrentCallListProvider,
                        new app.ui.common.ProgressDialogControllerProvider(() -> fragmentModule.fragment.requireActivity()), c.loggerProvider,
                        new app.directory2.ResourcesProvider(resources), c.audioRouterProvider2)),
                new app.coverage.CoverageRequestServiceFactory(xmppComponent.connectionProvider, pickerResources, c.loggerProvider),
                () -> new app.bririnix.SelfCreatedAlertTimer(c.contextProvider.get()), c.contactRepositoryProvider, pickerResources,
                new app.ui.common.FragmentDialogHelperProvider(fragmentManager), navigator::get, c.eventBus, xmppComponent.connectionProvider,
                c.loggerProvider));
        Provider<app.placements.PlacementsNavigator> placements = () -> {
            app.event.templates.EventTemplateResources templateResources = new app.event.templates.EventTemplateResources(
                    resources.get(), c.terminologyMapperProvider.get());
            return new app.placements.PlacementsNavigator(c.connectionStateSourceProvider.get(),
                    new app.event.templates.TemplateListMapper(templateResources, sections.get(), c.accountProvider4.get()),
                    xmppComponent.subheaderStateStoreProvider.get(), c.loggerProvider.get(), xmppComponent.placementItemsMapProvider.get(),
                    new app.event.templates.ActionRouter(templateResources, navigator.get(), xmppComponent.eventTemplateControllerProvider.get()),
                    c.toastNotifierProvider.get(), c.audioDeviceSelector.get());
        };
        this.actionHandlerProvider = new ChatInfoHandlerFactory(chatInfoFragmentHolder, DoubleCheck.provider(new ConversationProvider(
                () -> new app.directory3.LeaveChatAction(c.xmppServiceConnectionProvider.get(), c.analyticsProvider.get()), navigator,
                c.conversationRepositoryProvider, c.alertDialogServiceProvider, () -> new app.util.FragmentHelper(fragmentManager.get()),
                () -> new app.alert.service.AlertRepository(c.databaseHelperProvider.get(), c.loggerProvider.get()),
                c.xmppServiceConnectionProvider, () -> new app.receipt.ReceiptQueue(c.xmppServiceConnectionProvider.get()), coverage,
                c.accountProvider4, c.analyticsProvider, placements)));
    }

    @Override
    public void inject(ItemModel fragment) {
        fragment.avatarLoader = component.avatarLoaderProvider.get();
        fragment.adapter = adapterProvider.get();
        // A tap on an enabled leave or placement row hands its action to the screen's action handler.
        fragment.adapter.setOnItemClick(item -> {
            if (item instanceof app.chat.info.ChatInfoLeaveViewModel && ((app.chat.info.ChatInfoLeaveViewModel) item).isEnabled()) {
                actionHandlerProvider.get().handle(((app.chat.info.ChatInfoLeaveViewModel) item).getClickAction());
            } else if (item instanceof app.chat.info.ChatInfoPlacementViewModel && ((app.chat.info.ChatInfoPlacementViewModel) item).isEnabled()) {
                actionHandlerProvider.get().handle(((app.chat.info.ChatInfoPlacementViewModel) item).getClickAction());
            }
            return kotlin.Unit.INSTANCE;
        });
        fragment.listener = presenterProvider.get();
        fragment.impressionTracker = ribbonStateStore;
        fragment.snackbarHelper = component.snackbarHelperProvider.get();
    }
    /** The apps rows, as this screen and the patient workspace build them. */
    public static Provider<ChatInfoAppsSource> appsSource(DaggerXmppComponent xmppComponent, Provider<ChatInfoResources> chatInfoResources,
            Provider<ChatInfoListBuilder> sections, Provider<AlertInfoRepository> alertInfo, Provider<PatientService> patients) {
        AppComponent2 c = xmppComponent.appComponent;
        return () -> {
            ThirdPartyAppsRepository appsRepository = new ThirdPartyAppsRepository(c.contentChangeNotifierProvider.get(),
                    c.databaseHelperProvider.get(), new app.alerts.Transaction(c.databaseHelperProvider.get()));
            ThirdPartyAppTemplateHandler templates = new ThirdPartyAppTemplateHandler(appsRepository, c.accountProvider4.get(),
                    c.preferenceHelperProvider.get(), c.localContactServiceProvider.get(), c.audioDeviceSelector.get(), c.uriUtilsProvider.get());
            AppItemMapper appItems = new AppItemMapper(chatInfoResources.get());
            GarvoriaLauncher garvoria = (GarvoriaLauncher) new ContextDependencyFactory(c.contextProvider, c.deviceInformationProvider,
                    c.accountProvider4, c.messageTimeFormatterProvider, c.loggerProvider, c.preferenceHelperProvider, c.analyticsProvider).get();
            GarvoRiaPatientInfoFactory garvoriaInfo = new GarvoRiaPatientInfoFactory(alertInfo.get(), garvoria);
            ChatInfoListBuilder builder = sections.get();
            return new ChatInfoAppsSource(chatInfoResources.get(), builder, templates, appItems,
                    new ChatInfoLoader(alertInfo.get(), garvoria, new app.alert.service.AlertParameterReader(c.databaseHelperProvider.get()),
                            appsRepository, c.audioDeviceSelector.get(), appItems, patients.get(), templates, garvoriaInfo, builder),
                    new ThirdPartyAppsDependencies(patients.get(), appsRepository, templates, appItems, garvoriaInfo,
                            xmppComponent.subheaderStateStoreProvider.get(), builder),
                    new ThirdPartyAppsDependencies2(patients.get(), appsRepository, templates, appItems, garvoriaInfo,
                            c.audioDeviceSelector.get(), builder),
                    xmppComponent.subheaderStateStoreProvider.get());
        };
    }
}
