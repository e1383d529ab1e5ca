/*
 * Builds a provider for each connection-scoped object and hands the objects out through accessor
 * methods and sub-graph factories, which take this graph as their parent. A provider wrapped in
 * DoubleCheck makes its object on the first get and returns that object after, while an unwrapped
 * lambda builds a new object on every get. initialize itself calls get on no provider, so nothing
 * is made until asked for. A provider passed as a value must be assigned before the line that
 * passes it, whereas a lambda reads a field only when it runs. The static helpers need only
 * AppComponent2, so room graphs reuse them.
 */
package app.connection;

import app.call.AppComponent2;
import app.connection.status.ConnectionStatusManager;
import app.conversation.ChatModule;
import app.delivery.DeliveryModule;
import app.discovery.ProvisionHolder;
import app.io.provider.UriFileOpener;
import app.io.provider.UriFileOpenerFactory;
import app.media.cache.CacheDirectoryResolver;
import app.media.cache.ImageCacheDirProvider;
import app.media.cache.MediaManager;
import app.media.cache.MediaManagerProvider;
import app.patients.sync.PatientSyncService;
import app.status.details.StatusRepository;
import app.units.UnitRepository;
import app.xmpp.XmppPresenceManager;
import app.xmpp.messaging.ChatStateManager;
import app.xmpp.messaging.MessageManager;
import app.xmpp.messaging.archive.ArchiveManager;
import app.xmpp.messaging.receipts.ReceiptManager;
import app.xmpp.muc.MucManager;
import app.xmpp.ping.PingManager;
import app.xmpp.roster.RosterManager;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import xmpp.reconnect.t0;

/**
 * The connection-scoped graph, written by hand in the shape of a generated component: it is built
 * for one XMPP connection from the modules that ConnectTask passes to AppComponent.xmppComponent
 * (chat, delivery, the discovery ProvisionHolder and the connection), creates the tree's factories
 * once, scopes the shared objects of the connection with DoubleCheck and reads the
 * application-scoped providers from the AppComponent2 it was created from.
 */
public final class DaggerXmppComponent implements XmppComponent {
    /**
     * The parent graph: every application-scoped provider read below comes from it, and screen and
     * session graphs made here get it too, directly or through ActivityComponent.
     */
    public final AppComponent2 appComponent;
    /**
     * Read by EmptyConversationProvider for the room manager and by MessageStoreProvider for the
     * one-on-one chat pipeline.
     */
    public final ChatModule chatModule;
    /**
     * Gives the delivery topic and the delivery handler adapter that make up
     * messageHandlersProvider.
     */
    public final DeliveryModule deliveryModule;
    /**
     * Its config supplies the discovery manager for DeviceRegistration and
     * ServiceDiscoveryFactory; its provider is what getDataStore returns and what the login
     * listener receives, read lazily.
     */
    public final ProvisionHolder provisionHolder;
    /**
     * Source of connectionProvider, of the host name behind both service-name providers, of the
     * connection listener set and of the task set.
     */
    public final ConfigModule configModule;

    /**
     * Made from configModule and not wrapped here; many factories below take this provider object
     * as an argument, so it is assigned first.
     */
    public Provider<t0> connectionProvider;
    /**
     * Scoped, so the cache directory is resolved once a graph; both the media manager and the
     * media repository among the tasks receive this same provider.
     */
    public Provider<String> mediaCacheDirectoryProvider;
    public Provider<UriFileOpener> uriFileOpenerProvider;
    public Provider<MediaManager> mediaManagerProvider;
    public Provider<ConnectionMonitor> connectionMonitorProvider;
    public Provider<ConnectionStatusManager> connectionStatusManagerProvider;
    public Provider<StatusRepository> statusRepositoryProvider;
    public Provider<ArchiveManager> archiveManagerProvider;
    public Provider<MessageManager> messageManagerProvider;
    public Provider<RosterManager> rosterManagerProvider;
    public Provider<PingManager> pingManagerProvider;
    public Provider<PatientSyncService> patientSyncServiceProvider;
    public Provider<ChatStateManager> chatStateManagerProvider;
    public Provider<MucManager> mucManagerProvider;
    public Provider<ReceiptManager> receiptManagerProvider;
    public Provider<UnitRepository> unitRepositoryProvider;
    public Provider<XmppPresenceManager> presenceManagerProvider;


    /**
     * One DraftStore for each graph, made on first get.
     */
    public Provider<app.chat.ui.DraftStore> draftStoreProvider;

    /** The directory's selection, focus and secondary options, shared by the dialog and its pages. */
    public Provider<app.directory.ui.SelectionState> selectionStateProvider;
    public Provider<app.directory.ui.FocusKeyHolder> focusKeyHolderProvider;
    public Provider<app.directory2.SecondaryOptionsState> secondaryOptionsStateProvider;


    /** The biometric check of this session: the lock's prompt and its presenter share it. */
    public Provider<app.fingerprint.BiometricAuthentication> biometricAuthenticationProvider;

    /**
     * Not scoped: each get yields a new calculator, but the scoped selectionTrackerProvider asks
     * for one only when its own tracker is made.
     */
    public Provider<app.chat.multiselect.MultiSelectCalculator> multiSelectCalculatorProvider;
    public Provider<app.chat.multiselect.SelectionTracker> selectionTrackerProvider;
    /** The "recent" filter's minute timer, one a connection: the filter screen starts it, the inbox list follows it. */
    public final Provider<app.inbox.filter.list.RecentDurationTimer> recentDurationTimerProvider = DoubleCheck.provider(app.inbox.filter.list.RecentDurationTimer::new);
    public Provider<app.chat.multiselect.MultiSelectEventBus> multiSelectEventBusProvider;
    public Provider<app.inbox.action.SelectedItemList> selectedItemListProvider;
    public Provider<app.inbox.IntegerSubjectHolder> integerSubjectHolderProvider;
    public Provider<app.inbox.RibbonStateStore> ribbonStateStoreProvider;
    public Provider<app.chat.multiselect.ResourcesHolder> multiSelectResourcesProvider;
    public Provider<app.chat.multiselect.MultiSelectPresenter> multiSelectPresenterProvider;
    public Provider<app.directory.subheader.SubheaderStateStore> subheaderStateStoreProvider;
    /**
     * Not scoped, so each get builds a new DeviceSettingsService, though the settings store and
     * subheader store it receives are the scoped ones.
     */
    public Provider<b.a.a.d.devicesettings.DeviceSettingsService> deviceSettingsServiceProvider;
    public Provider<app.placements.PlacementItemsMap> placementItemsMapProvider;
    public Provider<app.placements.PlacementsHandler> placementsHandlerProvider;
    public Provider<app.bririnix.EventTemplateController> eventTemplateControllerProvider;




    /** The login's steps: the server's settings and policies, the receipt and delivery handlers, the required server features. */
    public Provider<app.alert2.ServiceName> serviceNameProvider;
    public Provider<app.engage.query.ConfigStore> configStoreProvider;
    public Provider<app.settings2.SettingsProcessor> settingsProcessorProvider;
    /**
     * Built on the same RemoteSettingsLoader that getChatStore returns, so isLoaded waits on that
     * one loader's result.
     */
    public Provider<app.config.DeviceSecurityPolicy> deviceSecurityPolicyProvider;
    public Provider<app.conversation.settings.RemoteSettingsLoader> remoteSettingsLoaderProvider;
    public Provider<app.receipt.ReadReceiptQueueService> readReceiptQueueServiceProvider;
    public Provider<app.receipt.ReceiptMessageHandler> receiptMessageHandlerProvider;
    /**
     * Unscoped: each get returns a new one-element set around a new delivery handler.
     */
    public Provider<java.util.Set<app.handlers.MessageHandler>> messageHandlersProvider;
    public Provider<LoginSettings> loginSettingsProvider;
    public Provider<app.login.check.LoginPrerequisites> loginPrerequisitesProvider;
    public Provider<app.ui.occupants.LastKnownOccupantsUpdater> lastKnownOccupantsUpdaterProvider;
    public Provider<app.chat.muc.MucConversationManager> mucConversationManagerProvider;


    /** Connection management: the mode managers, the pause and resume of the session, reconnection. */
    public Provider<xmpp.reconnect.ReconnectionManager> reconnectionManagerProvider;
    public Provider<app.connection.mode.ShutdownProcess> shutdownProcessProvider;
    public Provider<app.connection.mode.LifecycleModeManager> lifecycleModeManagerProvider;
    public Provider<app.connection.mode.CallListModeManager> callListModeManagerProvider;
    public Provider<app.connection.mode.XmppModeManager> xmppModeManagerProvider;
    public Provider<app.connection.mode.ConnectionModeManager> connectionModeManagerProvider;

    /** The connection's message buffer, shared by its listeners and the batching in ConnectionService. */
    public Provider<app.conversation.ChatEvent> chatEventProvider;
    public Provider<app.conversation.ChatEventHolder> chatEventHolderProvider;
    public Provider<app.contacts.db.tasks.PresenceUpdater> presenceUpdaterProvider;
    public Provider<UserGroupsMessage> userGroupsMessageProvider;
    /**
     * deviceRegistration and pushRegistration both read this, so they return one object.
     */
    public Provider<DeviceRegistration> deviceRegistrationProvider;

    /** The log upload on this connection, whose last result the help screen shows. */
    public Provider<app.log.LogUploader> logUploaderProvider;

    /** The connection's message listener and the one-on-one chats, bookmarks and conversations built on it. */
    public Provider<app.util.ListenerSet<app.receipt.handler.RealTimeListener>> realTimeListenersProvider;
    /**
     * The set handed to the connection's own message listener; room listeners build their own
     * deliverers in createIntentHandler.
     */
    public Provider<app.util.ListenerSet<app.alert.cap.MessageDeliverer>> messageDeliverersProvider;
    /** The CAP alerts' collaborators: the conversations' expiry schedule and the self-created alert timer. */
    public Provider<app.chat.muc.AlertExpirationManager> alertExpirationManagerProvider;
    public Provider<app.bririnix.SelfCreatedAlertTimer> selfCreatedAlertTimerProvider;
    /**
     * Unscoped, so each message listener built by newMessagePacketListener gets its own
     * ContextRepositories.
     */
    public Provider<app.chat.muc.ContextRepositories> contextRepositoriesProvider;
    public Provider<app.ack.db.AcknowledgementCoordinator> acknowledgementCoordinatorProvider;
    public Provider<app.engage.delivery.LookupResolver> conversationLookupProvider;
    public Provider<app.engage.delivery.DeliveryDateResolver> deliveryDateResolverProvider;
    public Provider<app.conversation.MessagePacketListener> messagePacketListenerProvider;
    public Provider<app.chat.joined.ConversationDependencies> conversationDependenciesProvider;
    /**
     * One chat manager for each graph; the bookmark service, the conversation service, the receipt
     * sender, createRosterEntry and getCarbonListener all reach the same instance.
     */
    public Provider<app.chat.joined.ChatManager> chatManagerProvider;
    /** The third-party link requests the server answers (its reply listener is one of getSessionConfig's). */
    public Provider<app.thirdparty.ThirdPartyRequestState> thirdPartyRequestStateProvider;
    public Provider<app.bookmarks.BookmarkService> bookmarkServiceProvider;
    public Provider<app.conversation.ConversationService> conversationServiceProvider;


    /** The connection's listeners (login, certificate check, reconnection) and what the login listener needs. */
    public Provider<app.call.incoming2.SignalingGatewayManager> signalingGatewayManagerProvider;
    public Provider<app.auth.token.TokenService> tokenServiceProvider;
    public Provider<ConnectionTaskManager> connectionTaskManagerProvider;
    /**
     * connectionListeners returns its value as the connection's listener set: the certificate
     * error handler, the login listener and the reconnection manager, combined through
     * configModule.
     */
    public Provider<SupportedFeatureSet> supportedFeatureSetProvider;

    /**
     * The modules are stored before initialize runs, since its providers capture configModule,
     * chatModule, deliveryModule and provisionHolder.
     */
    public DaggerXmppComponent(AppComponent2 appComponent, ChatModule chatModule, DeliveryModule deliveryModule,
            ProvisionHolder provisionHolder, ConfigModule configModule) {
        this.appComponent = appComponent;
        this.chatModule = chatModule;
        this.deliveryModule = deliveryModule;
        this.provisionHolder = provisionHolder;
        this.configModule = configModule;
        initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
        // Assigned first because MediaManagerProvider, ContentProvider2's neighbours and many
        // later factories take this provider as a value; a factory built before this line would
        // hold null.
        this.connectionProvider = new ConfigProvider(configModule);
        // The static biometricAuthentication builds a new check on each call; wrapping it here
        // keeps one per graph, and plus hands this provider to the session timeout graph so its
        // dialog and presenter share that check.
        this.biometricAuthenticationProvider = DoubleCheck.provider(() -> biometricAuthentication(appComponent));
        // Scoped so the directory path, worked out by CacheDirectoryResolver from the app context,
        // is computed once for the graph.
        this.mediaCacheDirectoryProvider = DoubleCheck.provider(new ImageCacheDirProvider(new CacheDirectoryResolver(),
                appComponent.contextProvider));
        this.uriFileOpenerProvider = UriFileOpenerFactory.InstanceHolder.INSTANCE;
        // Takes the cache directory, file opener and connection providers as values, so those
        // three fields must already be assigned above this line.
        this.mediaManagerProvider = DoubleCheck.provider(new MediaManagerProvider(mediaCacheDirectoryProvider,
                appComponent.cryptoProvider, appComponent.databaseHelperProvider, uriFileOpenerProvider, connectionProvider));
        // Each of these managers comes from its no-argument constructor, made once for this graph
        // on first get; the accessor methods below return them.
        this.connectionMonitorProvider = DoubleCheck.provider(ConnectionMonitor::new);
        this.connectionStatusManagerProvider = DoubleCheck.provider(ConnectionStatusManager::new);
        this.statusRepositoryProvider = DoubleCheck.provider(StatusRepository::new);
        this.archiveManagerProvider = DoubleCheck.provider(ArchiveManager::new);
        this.messageManagerProvider = DoubleCheck.provider(MessageManager::new);
        this.rosterManagerProvider = DoubleCheck.provider(RosterManager::new);
        this.pingManagerProvider = DoubleCheck.provider(PingManager::new);
        this.patientSyncServiceProvider = DoubleCheck.provider(PatientSyncService::new);
        this.chatStateManagerProvider = DoubleCheck.provider(ChatStateManager::new);
        this.mucManagerProvider = DoubleCheck.provider(MucManager::new);
        this.receiptManagerProvider = DoubleCheck.provider(ReceiptManager::new);
        this.unitRepositoryProvider = DoubleCheck.provider(UnitRepository::new);
        this.presenceManagerProvider = DoubleCheck.provider(XmppPresenceManager::new);


        this.draftStoreProvider = DoubleCheck.provider(app.chat.ui.DraftStore::new);

        // The MemberService is built inside the lambda, so it is made with the SelectionState on
        // first get and reads xmppServiceConnectionProvider at that moment, not during initialize.
        this.selectionStateProvider = DoubleCheck.provider(() -> new app.directory.ui.SelectionState(
                new app.roster.search3.MemberService(appComponent.xmppServiceConnectionProvider.get()), appComponent.settingsStoreProvider.get()));
        this.focusKeyHolderProvider = DoubleCheck.provider(app.directory.ui.FocusKeyHolder::new);
        this.secondaryOptionsStateProvider = DoubleCheck.provider(app.directory2.SecondaryOptionsStateProvider.SecondaryOptionsStateProviderHolder.instance);


        // The inbox list and the ribbon of one connection share the selection, the multi-select
        // events, the icon selection, the attention count and the scroll state.
        this.multiSelectCalculatorProvider = new app.chat.multiselect.ContentProvider2(appComponent.localContactServiceProvider, appComponent.clockProviderProvider);
        // Receives multiSelectCalculatorProvider as a value, which is why that field is assigned
        // on the line above.
        this.selectionTrackerProvider = DoubleCheck.provider(new app.chat.multiselect.TabProvider(multiSelectCalculatorProvider, appComponent.conversationRepositoryProvider));
        this.multiSelectEventBusProvider = DoubleCheck.provider(app.chat.multiselect.ModelFactoryProvider.ModelFactoryHolder.INSTANCE);
        this.selectedItemListProvider = DoubleCheck.provider(app.inbox.action.DelegateProvider.DelegateHolder.instance);
        this.integerSubjectHolderProvider = DoubleCheck.provider(app.inbox.IntegerSubjectHolderFactory.SingletonHolder.INSTANCE);
        this.ribbonStateStoreProvider = DoubleCheck.provider(app.inbox.RibbonStateStoreFactory.SingletonHolder.INSTANCE);
        this.subheaderStateStoreProvider = DoubleCheck.provider(app.directory.subheader.SubheaderStateStore::new);
        // subheaderStateStoreProvider is scoped, so both get calls in this lambda return the same
        // store, shared by the repositories and the service.
        this.deviceSettingsServiceProvider = () -> new b.a.a.d.devicesettings.DeviceSettingsService(connectionProvider.get(),
                new app.devicesettings.SettingsRepositories(appComponent.settingsStoreProvider.get(), subheaderStateStoreProvider.get()),
                appComponent.settingsStoreProvider.get(), subheaderStateStoreProvider.get(), appComponent.loggerProvider.get());
        this.placementItemsMapProvider = DoubleCheck.provider(app.placements.PlacementItemsMap::new);
        // Shares the scoped PlacementItemsMap, so every placement handler of this graph and any
        // other reader of placementItemsMapProvider see the same map.
        this.placementsHandlerProvider = DoubleCheck.provider(() -> new app.placements.PlacementsHandler(appComponent.lifecycleTrackerProvider.get(),
                connectionProvider.get(), appComponent.loggerProvider.get(), appComponent.settingsStoreProvider.get(),
                appComponent.clockProviderProvider.get(), placementItemsMapProvider.get(), appComponent.connectionStateSourceProvider.get()));
        // Scoped so the event template controller and capAlertMessageHandler work with one timer
        // for the connection.
        this.selfCreatedAlertTimerProvider = DoubleCheck.provider(() -> new app.bririnix.SelfCreatedAlertTimer(appComponent.contextProvider.get()));
        this.eventTemplateControllerProvider = DoubleCheck.provider(() -> new app.bririnix.EventTemplateController(connectionProvider.get(),
                selfCreatedAlertTimerProvider.get(), appComponent.analyticsProvider.get(),
                appComponent.toastNotifierProvider.get(), appComponent.settingsStoreProvider.get()));
        this.multiSelectResourcesProvider = new app.chat.multiselect.ResourcesProvider(appComponent.resourcesProvider);
        // Takes selectionTrackerProvider and multiSelectResourcesProvider as values, so both must
        // be assigned before this line; the presenter itself is made once.
        this.multiSelectPresenterProvider = DoubleCheck.provider(new app.chat.multiselect.ComponentProvider(appComponent.eventBus, selectionTrackerProvider, multiSelectResourcesProvider, appComponent.analyticsProvider));




        // Local and unscoped: LogContext and LogUploader each call get once when they are built,
        // each getting the host name from configModule.
        Provider<app.alert2.ServiceName> serviceName = new HostNameProvider(configModule);
        // Scoped but local, so only the log uploader below reads it; signalingConnectionProvider
        // is asked twice and its results passed as two arguments.
        Provider<app.log.LogContext> logContext = DoubleCheck.provider(() -> new app.log.LogContext(appComponent.contextProvider.get(),
                connectionProvider.get(), appComponent.deviceInformationProvider.get(), appComponent.dnsRecordLookupProvider.get(),
                appComponent.localContactServiceProvider.get(), appComponent.preferenceHelperProvider.get(),
                (app.call.incoming2.SignalingGatewayRepository) new app.call.incoming2.SessionStateFactory(appComponent.databaseHelperProvider,
                        appComponent.loggerProvider, appComponent.contentChangeNotifierProvider, new app.alerts.TransactionProvider(appComponent.databaseHelperProvider)).get(),
                serviceName.get(), appComponent.signalingConnectionProvider.get(), appComponent.signalingConnectionProvider.get(),
                appComponent.mediaSessionManagerProvider.get(), appComponent.fileLoggerProvider.get()));
        // One uploader for the graph; the LogUploadFeature built in getSessionConfig reads this
        // same provider, so pushed upload requests reach this instance.
        this.logUploaderProvider = DoubleCheck.provider(() -> new app.log.LogUploader(connectionProvider.get(),
                new app.log.XmppConnectionHolder(connectionProvider.get()), appComponent.preferenceHelperProvider.get(), uriFileOpenerProvider.get(),
                logContext.get(), serviceName.get(), appComponent.clockProviderProvider.get(), appComponent.uuidProviderProvider.get(),
                appComponent.loggerProvider.get()));

        // Unlike the local serviceName, each get here builds a new HostNameProvider and asks it at
        // once; the config store, the token factories and ConfigPresenter all read this provider.
        this.serviceNameProvider = () -> (app.alert2.ServiceName) new HostNameProvider(configModule).get();
        this.configStoreProvider = new app.engage.query.ConfigStoreFactory(serviceNameProvider);
        // Scoped, so the login's settings load, the config push listener, the contact profile
        // factory and the login listener share one processor; the ThirdPartyAppsRepository lambda
        // builds a new repository on each get.
        this.settingsProcessorProvider = DoubleCheck.provider(new app.settings2.ScreenFactory(
                new app.phone.provider.ProviderFactory(appComponent.contentChangeNotifierProvider, appComponent.databaseHelperProvider),
                new app.settings2.ViewModelFactory(appComponent.deviceInformationProvider), configStoreProvider, connectionProvider,
                appComponent.databaseHelperProvider, appComponent.settingsStoreProvider, appComponent.preferenceHelperProvider,
                new app.settings2.ResourceBoundFactory(appComponent.resourcesProvider, appComponent.terminologyMapperProvider),
                appComponent.analyticsProvider, appComponent.loggerProvider,
                () -> new thirdparty.apps.ThirdPartyAppsRepository(appComponent.contentChangeNotifierProvider.get(),
                        appComponent.databaseHelperProvider.get(), new app.alerts.Transaction(appComponent.databaseHelperProvider.get())),
                appComponent.uriUtilsProvider, appComponent.performanceMonitorProvider));
        // The lambda reads remoteSettingsLoaderProvider only on first get, after the next line has
        // assigned it; passing the field as a value here would pass null.
        this.deviceSecurityPolicyProvider = DoubleCheck.provider(() -> new app.config.DeviceSecurityPolicy(
                remoteSettingsLoaderProvider.get(), appComponent.loggerProvider.get()));
        // The one loader of the graph, shared by the security policy and getChatStore.
        this.remoteSettingsLoaderProvider = DoubleCheck.provider(() -> new app.conversation.settings.RemoteSettingsLoader(
                connectionProvider.get(), settingsProcessorProvider.get(), appComponent.loggerProvider.get()));
        // One read receipt queue for the graph; the receipt handler, the receipt sender, the chat
        // presenter factory and capAlertMessageHandler all take this provider.
        this.readReceiptQueueServiceProvider = DoubleCheck.provider(new app.receipt.ReceiptProcessorFactory(appComponent.localContactServiceProvider,
                appComponent.loggerProvider, appComponent.messageRepositoryProvider, appComponent.readReceiptRepositoryProvider,
                appComponent.clockProviderProvider));
        this.receiptMessageHandlerProvider = DoubleCheck.provider(new app.receipt.ReceiptHandlerFactory(readReceiptQueueServiceProvider));
        // The message handlers the connection contributes: the delivery details of sent messages,
        // asked of the server's delivery service.
        Provider<t0> deliveryConnection = connectionProvider;
        // The delivery service's topic is worked out from the delivery module and the connection
        // when asked.
        Provider<String> deliveryService = new app.delivery.DeliveryTopicProvider(deliveryModule, deliveryConnection);
        Provider<app.handlers.MessageHandler> deliveryHandler = new app.delivery.DeliveryAdapterProvider(deliveryModule,
                new app.delivery.DeliveryContextProvider(new app.delivery.DeliverySessionProvider(
                        new app.delivery.query.DeliveryQueryFactoryProvider(deliveryService), deliveryConnection)));
        // Each get asks deliveryHandler again, so the set holds a newly built handler each time it
        // is read.
        this.messageHandlersProvider = () -> java.util.Collections.singleton(deliveryHandler.get());
        // Receives the two handler providers themselves, not their values, and is made once for
        // the graph.
        this.loginSettingsProvider = DoubleCheck.provider(new LoginSettingsFactory(receiptMessageHandlerProvider, messageHandlersProvider));
        // Login needs message carbons and the message archive, which the connection's listeners rely on.
        this.loginPrerequisitesProvider = DoubleCheck.provider(() -> new app.login.check.LoginPrerequisites(connectionProvider.get(),
                java.util.Arrays.asList("urn:xmpp:carbons:2", "urn:xmpp:mam:tmp")));
        // The rooms of the connection: the room invitation listener, joining and creating rooms; it
        // opens each room's graph from this graph.
        this.lastKnownOccupantsUpdaterProvider = DoubleCheck.provider(() -> new app.ui.occupants.LastKnownOccupantsUpdater(
                new app.ui.occupants.OccupantRepository(appComponent.databaseHelperProvider.get()), appComponent.contentChangeNotifierProvider.get(),
                new app.alerts.Transaction(appComponent.databaseHelperProvider.get()), appComponent.loggerProvider.get()));
        // This graph, for the objects that open sub-graphs from it (room handling, the chat manager).
        Provider<XmppComponent> self = () -> this;
        // Passing self lets the room manager open a room graph from this one; connectionProvider
        // goes in twice, once for ChatEventProvider and once directly.
        this.mucConversationManagerProvider = DoubleCheck.provider(new app.chat.muc.AlertPresenterProvider(appComponent.loggerProvider,
                appComponent.contactRepositoryProvider, appComponent.databaseHelperProvider,
                new app.chat.muc.AlertSourceProvider(lastKnownOccupantsUpdaterProvider), appComponent.localContactServiceProvider,
                new app.conversation.EmptyConversationProvider(chatModule, app.chat.muc.PlaceholderProvider.SingletonHolder.INSTANCE), self,
                appComponent.messageRepositoryProvider, appComponent.conversationRepositoryProvider,
                new app.chat.joined.RoomBroadcasterProvider(appComponent.engageBroadcastManagerProvider),
                new app.chat.muc.StatusHandlerProvider(appComponent.conversationContextRepositoryProvider,
                        new app.conversation.update.LinkPatientRequestFactoryProvider(appComponent.databaseHelperProvider)),
                new app.chat.muc.ChatEventProvider(connectionProvider, appComponent.uuidProviderProvider), connectionProvider));



        // One reconnection manager for the graph, reached by the shutdown process, the XMPP mode
        // manager, the connection mode manager and the connection listener set.
        this.reconnectionManagerProvider = DoubleCheck.provider(() -> new xmpp.reconnect.ReconnectionManager(connectionProvider.get(),
                appComponent.connectionServiceProvider.get(), appComponent.lifecycleTrackerProvider.get(), appComponent.clockProviderProvider.get(),
                new xmpp.reconnect.ThreadSpawner(), appComponent.networkServiceProvider.get(), appComponent.loggerProvider.get()));
        // ThreadSpawner::new is a constructor reference, so the shutdown process can make a
        // spawner each time it asks.
        this.shutdownProcessProvider = DoubleCheck.provider(new app.connection.mode.RequestHandlerFactory(appComponent.loggerProvider,
                reconnectionManagerProvider, appComponent.wifiLockManagerProvider, appComponent.xmppConnectionComponentServiceProvider,
                connectionProvider, xmpp.reconnect.ThreadSpawner::new));
        this.lifecycleModeManagerProvider = DoubleCheck.provider(new app.connection.mode.CredentialStoreFactory(appComponent.loggerProvider,
                appComponent.lifecycleTrackerProvider));
        this.callListModeManagerProvider = DoubleCheck.provider(new app.connection.mode.ClientFactory(appComponent.loggerProvider,
                appComponent.voiceCurrentCallListProvider));
        this.xmppModeManagerProvider = DoubleCheck.provider(new app.connection.mode.AccountFactory(appComponent.loggerProvider,
                new app.push.SearchSessionFactory(appComponent.firebaseMessageHandlerProvider, appComponent.signalingConnectionProvider),
                reconnectionManagerProvider, connectionProvider, new ConnectionHandlerProvider(connectionProvider)));
        // Takes the shutdown, lifecycle, call list and XMPP mode providers as values, so all four
        // must be assigned above it.
        this.connectionModeManagerProvider = DoubleCheck.provider(new app.connection.mode.SessionManagerFactory(appComponent.loggerProvider,
                reconnectionManagerProvider, appComponent.wifiLockManagerProvider, shutdownProcessProvider, lifecycleModeManagerProvider,
                callListModeManagerProvider, xmppModeManagerProvider, appComponent.networkServiceProvider));

        // The buffer is scoped; chatEventHolderProvider, createIntentHandler and createRosterEntry
        // all hand out this provider, so the connection's holder and its rooms see the same
        // ChatEvent.
        this.chatEventProvider = DoubleCheck.provider(app.conversation.ChatEventFactory.InstanceHolder.INSTANCE);
        this.chatEventHolderProvider = DoubleCheck.provider(new app.conversation.ChatEventHolderProvider(chatEventProvider));
        // Scoped, so the login listener and getPresenceTracker share one updater.
        this.presenceUpdaterProvider = DoubleCheck.provider(new app.contacts.db.tasks.ContactRepositoryProvider(
                appComponent.contactRepositoryProvider, appComponent.localContactServiceProvider, connectionProvider,
                appComponent.messageTimeFormatterProvider));
        this.userGroupsMessageProvider = DoubleCheck.provider(() -> new UserGroupsMessage(connectionProvider.get(),
                appComponent.loggerProvider.get()));
        // One registration per connection (push and device registration alike), so the last one sent
        // is remembered; it asks the server over the connection's own service discovery.
        this.deviceRegistrationProvider = DoubleCheck.provider(() -> new DeviceRegistration(appComponent.settingsStoreProvider.get(),
                provisionHolder.config.manager.discoveryManager, appComponent.deviceInformationProvider.get(),
                appComponent.preferenceHelperProvider.get(), connectionProvider.get(), appComponent.performanceMonitorProvider.get(),
                appComponent.loggerProvider.get(), appComponent.wifiConnectionProviderProvider.get()));

        // The connection's message listener: a message is resolved to its conversation and sender,
        // told to the real-time listeners (read receipts), stored, then told to the deliverers (call
        // log voicemail ids, alert-system messages, its own delivery tags). Rooms make theirs with newMessagePacketListener and their own readers.
        Provider<app.ack.db.DatabaseAccess> databaseAccess = new app.ack.db.DatabaseAccessFactory(appComponent.databaseHelperProvider);
        // Scoped set with one real-time handler; the lambda builds the handler's context from
        // databaseAccess when first asked.
        this.realTimeListenersProvider = DoubleCheck.provider(() -> app.util.ListenerSet.of((app.receipt.handler.RealTimeListener)
                new app.receipt.handler.realtime.RealTimeHandlerProvider(new app.receipt.handler.realtime.RealTimeContextProvider(
                        appComponent.messageRepositoryProvider, appComponent.readReceiptRepositoryProvider, appComponent.clockProviderProvider,
                        databaseAccess)).get()));
        // capAlertMessageHandler reads alertExpirationManagerProvider, assigned on a later line,
        // but only when this lambda first runs, by which time it is set.
        this.messageDeliverersProvider = DoubleCheck.provider(() -> app.util.ListenerSet.of((app.alert.cap.MessageDeliverer)
                new app.calllog.ChatWiringProvider(appComponent.messageRepositoryProvider).get(), alertSystemMessageHandler(appComponent),
                capAlertMessageHandler(), receiptDispatcher(appComponent, databaseAccess)));
        // The lambda passed for the service builds a new AlertExpirationService on each ask; the
        // manager itself is made once and reused by capAlertMessageHandler.
        this.alertExpirationManagerProvider = DoubleCheck.provider(() -> (app.chat.muc.AlertExpirationManager) new app.chat.muc.ChatSessionProvider(
                appComponent.loggerProvider, () -> alertExpirationService(appComponent),
                () -> new app.alert.service.AlertRepository(appComponent.databaseHelperProvider.get(), appComponent.loggerProvider.get()),
                appComponent.clockProviderProvider, appComponent.scheduledExecutorProvider).get());
        // Built from the same two parts as the StatusHandlerProvider inside the room manager, yet
        // the two make separate instances.
        this.contextRepositoriesProvider = new app.chat.muc.StatusHandlerProvider(appComponent.conversationContextRepositoryProvider,
                new app.conversation.update.LinkPatientRequestFactoryProvider(appComponent.databaseHelperProvider));
        this.acknowledgementCoordinatorProvider = new app.ack.db.HandlerFactory(databaseAccess, appComponent.messageRepositoryProvider);
        this.conversationLookupProvider = new app.message.handler.conversation.LookupResolverProvider(appComponent.conversationRepositoryProvider,
                appComponent.localContactServiceProvider);
        // Not scoped: each get builds a new resolver chain that resolves the chat through
        // ChatResolverImpl and rewrites text through PlainTextResolver.
        this.deliveryDateResolverProvider = () -> new app.engage.delivery.DeliveryDateResolver(
                new app.message.handler.conversation.ChatResolverImpl(appComponent.contactRepositoryProvider.get()),
                new app.engage.delivery.EmptyMessage(), new app.engage.delivery.SystemTimeHolder(appComponent.clockProviderProvider.get()),
                new app.engage.delivery.PlaceholderMessage(), new app.engage.delivery.ContactMatcher(appComponent.localContactServiceProvider.get()),
                new app.message.handler.conversation.PlainTextResolver(), new app.engage.delivery.MessageHandlers());
        // The connection's own message listener, made once; a room's listener is built separately
        // in createIntentHandler with a room-bound lookup and text rewriter.
        this.messagePacketListenerProvider = DoubleCheck.provider(() -> newMessagePacketListener(conversationLookupProvider.get(),
                deliveryDateResolverProvider.get()));
        this.conversationDependenciesProvider = new app.chat.joined.ConversationDependenciesProvider(conversationLookupProvider,
                appComponent.conversationRepositoryProvider);
        // One-on-one chats: a joined chat creates or joins its room, asks the archive for its history
        // and updates the room's last known occupants.
        Provider<app.chat.joined.ChatDeliveryHandler> joinOneOnOne = new app.chat.join.JoinOneOnOneUseCaseFactory(
                () -> new app.chat.context.ContextHolder(connectionProvider.get()),
                new app.chat.joined.RoomBroadcasterProvider(appComponent.engageBroadcastManagerProvider), appComponent.loggerProvider);
        Provider<app.chat.joined.ChatDeliveryHandler> lastKnownOccupants = new app.chat.joined.SettingsProvider(lastKnownOccupantsUpdaterProvider);
        // MessageRouterProvider receives both providers through raw casts, as the joined-chat
        // pipeline that MessageStoreProvider wraps with chatModule.
        Provider<app.chat.joined.ChatDeliveryHandler> joinedChatPipeline = new app.conversation.MessageStoreProvider(chatModule,
                new app.chat.joined.MessageRouterProvider((Provider) joinOneOnOne, (Provider) lastKnownOccupants));
        // Receives the pipeline provider and self, so a joined chat can run the pipeline and open
        // sub-graphs from this graph.
        this.chatManagerProvider = DoubleCheck.provider(new app.chat.joined.ChatManagerProvider(connectionProvider,
                appComponent.contactRepositoryProvider, appComponent.databaseHelperProvider, joinedChatPipeline,
                appComponent.localContactServiceProvider, appComponent.loggerProvider, appComponent.conversationRepositoryProvider, self));
        this.thirdPartyRequestStateProvider = DoubleCheck.provider(
                () -> new app.thirdparty.ThirdPartyRequestState(new app.thirdparty.ThirdPartyUrlParser()));
        // mucConversationManagerProvider and chatManagerProvider are passed as values, so both are
        // assigned above this line.
        this.bookmarkServiceProvider = DoubleCheck.provider(new app.bookmarks.SessionModelFactory(connectionProvider,
                appComponent.conversationRepositoryProvider, appComponent.localContactServiceProvider, mucConversationManagerProvider,
                chatManagerProvider, appComponent.performanceMonitorProvider, appComponent.loggerProvider));
        // The connection's conversations: sending one-on-one and room messages (a failed send marks
        // its message failed and notifies), media, bookmarks and patient links.
        Provider<app.conversation.cursor.NotificationImageLoader> imageLoader = () -> new app.conversation.cursor.NotificationImageLoader(
                appComponent.loggerProvider.get(), appComponent.notificationManagerProvider.get(), appComponent.picassoProvider.get(),
                appComponent.uriUtilsProvider.get(), appComponent.avatarUriUtilsProvider.get(), appComponent.contentChangeNotifierProvider.get());
        // Unscoped, so each caller gets its own sender over the notification manager and the power
        // manager.
        Provider<app.device.notify.NotificationSender> notificationSender = () -> new app.device.notify.NotificationSender(
                new app.device.notify.NotificationManagerHolder(appComponent.notificationManagerProvider.get()), appComponent.powerManagerProvider.get());
        Provider<app.conversation.ChatNotifier> chatNotifier = () -> new app.conversation.ChatNotifier(appComponent.contextProvider.get(),
                notificationSender.get(), imageLoader.get());
        // Scoped but local: conversationService and failedMessages share this single handler,
        // which no accessor exposes.
        Provider<app.conversation.ConversationHandler> conversationHandler = DoubleCheck.provider(() -> new app.conversation.ConversationHandler(
                tonePlayer(appComponent),
                (app.conversation.ConversationIconResolver) new app.conversation.ChatServiceProvider(appComponent.avatarUriUtilsProvider,
                        appComponent.resourcesProvider, appComponent.uriUtilsProvider).get(),
                appComponent.conversationRepositoryProvider.get(), new app.conversation.ContactRepositoryHolder(appComponent.contactRepositoryProvider.get()),
                appComponent.lastVisibleConversationHolderProvider.get(), appComponent.loggerProvider.get(), chatNotifier.get(),
                appComponent.localContactServiceProvider.get()));
        // Receives the scoped conversationHandler provider, so every failure handler it builds
        // notifies through the same handler.
        Provider<app.conversation.FailedMessageHandlerFactory> failedMessages = () -> new app.conversation.FailedMessageHandlerFactory(
                conversationHandler, appComponent.messageRepositoryProvider);
        Provider<app.conversation.MessageSessionFactory> outgoingMessages = () -> new app.chat.message.OutgoingMessageCreator(
                appComponent.localContactServiceProvider.get(), new app.alerts.ArgumentChecks(),
                new app.conversation.ChatDependencies(appComponent.messageRepositoryProvider.get(), appComponent.clockProviderProvider.get()));
        Provider<app.conversation.MessageNotificationFactory> outgoingPackets = () -> new app.chat.message.ChatCreator(mediaManagerProvider.get());
        // failedMessages and outgoingMessages are each asked twice, so the one-on-one and room
        // senders get separate instances, while the three room manager calls return one scoped
        // object.
        this.conversationServiceProvider = DoubleCheck.provider(() -> new app.conversation.ConversationService(appComponent.loggerProvider.get(),
                appComponent.databaseHelperProvider.get(), new app.conversation.cursor.MessageNotifier(appComponent.conversationRepositoryProvider.get(),
                        chatNotifier.get(), new app.notification.alert.NewMessageNotifier2(appComponent.contextProvider.get(), imageLoader.get(),
                                notificationSender.get(), appComponent.uriUtilsProvider.get())),
                appComponent.localContactServiceProvider.get(), appComponent.cachingMediaRepositoryProvider.get(), mediaManagerProvider.get(),
                mucConversationManagerProvider.get(), chatManagerProvider.get(), conversationHandler.get(),
                new app.chat.joined.MessagingContext(appComponent.messageRepositoryProvider.get(),
                        new app.chat.join.ChatMessageHandler(chatManagerProvider.get(), failedMessages.get()), outgoingMessages.get(), outgoingPackets.get()),
                new app.chat.muc.MucSubjectUpdater(appComponent.conversationRepositoryProvider.get(), appComponent.messageRepositoryProvider.get(),
                        new app.chat.multiuser.MultiUserChatMessageHandler(failedMessages.get(), mucConversationManagerProvider.get()),
                        mucConversationManagerProvider.get(), outgoingMessages.get(), outgoingPackets.get(), appComponent.loggerProvider.get()),
                appComponent.conversationRepositoryProvider.get(), bookmarkServiceProvider.get(),
                new app.chat.joined.RoomBroadcaster(appComponent.engageBroadcastManagerProvider.get()),
                new app.patient.query.PatientLinkService(appComponent.xmppServiceConnectionProvider.get())));

        // Scoped, so the login listener and SignalAuthenticator in the task set share one gateway
        // manager.
        this.signalingGatewayManagerProvider = DoubleCheck.provider(new app.call.incoming2.SessionFactory(appComponent.settingsStoreProvider,
                new app.discovery.signaling.TransportProvider(new app.discovery.signaling.TransportHolderProvider(connectionProvider)),
                appComponent.loggerProvider, appComponent.signalingConnectionProvider, new app.call.incoming2.SessionStateFactory(
                        appComponent.databaseHelperProvider, appComponent.loggerProvider, appComponent.contentChangeNotifierProvider,
                        new app.alerts.TransactionProvider(appComponent.databaseHelperProvider)), appComponent.performanceMonitorProvider));
        this.tokenServiceProvider = DoubleCheck.provider(new app.auth.token.TokenServiceFactory(connectionProvider,
                new app.auth.token2.TokenRequestFactoryProvider(serviceNameProvider), appComponent.loggerProvider));
        // Unscoped and local; reading provisionHolder.provider through a lambda defers it until
        // the login listener is built.
        Provider<LoginConnectionListener> loginConnectionListener = new AuthSessionFactory(bookmarkServiceProvider,
                appComponent.settingsStoreProvider, deviceRegistrationProvider, () -> provisionHolder.provider, appComponent.loggerProvider,
                presenceUpdaterProvider, new ClientIdentifierProvider(appComponent.deviceInformationProvider), settingsProcessorProvider,
                signalingGatewayManagerProvider, tokenServiceProvider, connectionProvider, appComponent.xmppConnectionComponentServiceProvider,
                appComponent.networkAddressResolverProvider);
        // The listener set is built from the certificate error handler, the login listener and the
        // reconnection manager; connectionListeners returns it unscoped.
        this.supportedFeatureSetProvider = new ProfileDataProvider(configModule, new ConnectionDependenciesProvider(
                new app.certificate.ConnectionErrorHandlerProvider(appComponent.connectionServiceProvider), loginConnectionListener,
                reconnectionManagerProvider));

        // The connection's 17 tasks (ServiceTasks), run while the connection is up (ConnectionTaskManager.start).
        AppComponent2 a = appComponent;
        // The receipt sender queues through the read receipt queue and dispatches status messages
        // through the chat manager and room subscriptions, read by method reference when needed.
        Provider<app.receipt.ReceiptSender> receiptSender = new app.receipt.ReceiptSenderFactory(readReceiptQueueServiceProvider,
                new app.receipt.ReceiptRepositoryFactory(app.conversation.PlaceholderFactory.InstanceHolder.INSTANCE, new app.conversation.MessageDispatcherImplFactory(
                        new app.chat.joined.StatusMessageSenderProvider(chatManagerProvider::get), new app.chat.muc.AlertSubscriberProvider(mucConversationManagerProvider::get))),
                new app.alerts.TransactionProvider(a.databaseHelperProvider));
        // Retry control for the signalling connection; SignalAuthenticator in the task set gets a
        // new one each time it is built.
        Provider<app.signaling.ReconnectRetryController> retryController = new app.signaling.SignalingObservableProvider(a.loggerProvider, a.networkServiceProvider,
                new app.call.incoming2.SubscriptionFactory(a.loggerProvider, a.networkServiceProvider, new app.call.incoming2.ServiceConnectionFactory(a.databaseHelperProvider,
                        new app.alerts.TransactionProvider(a.databaseHelperProvider)), a.signalingConnectionProvider),
                a.signalingConnectionProvider, new app.call.incoming2.SessionStateFactory(a.databaseHelperProvider, a.loggerProvider, a.contentChangeNotifierProvider,
                        new app.alerts.TransactionProvider(a.databaseHelperProvider)));
        // Not scoped, so the conversation view model factory gets a new repository, cursor source
        // and priority comparator each time it asks.
        Provider<app.conversation.list.ConversationRepository> conversationList = () -> new app.conversation.list.ConversationRepository(
                new app.chat.conversations.ConversationListCursorSource(new app.conversation.list.ConversationListUtil(), a.databaseHelperProvider.get(),
                        a.localContactServiceProvider.get()),
                a.localContactServiceProvider.get(), new app.conversation.list.PriorityComparator(new app.conversation.list.MissedDeclinedCallsList(), a.settingsStoreProvider.get()),
                a.databaseHelperProvider.get(), a.contentChangeNotifierProvider.get(), a.contactRepositoryProvider.get(), a.contactCacheProvider.get());
        // Gathers the task factories; the media cache lambda reads the delegate of the caching
        // repository only when asked, and alertExpirationManagerProvider is shared with the
        // message deliverers.
        app.call.ManagerProvider tasks = new app.call.ManagerProvider(new app.connection.SessionFactory(a.xmppConnectionComponentServiceProvider, connectionProvider, a.loggerProvider),
                a.apLocationReporterProvider,
                new app.media.cache.MediaRepositoryFactoryProvider(a.featureFlagsProvider, new app.util.FileUtilsFactory(a.loggerProvider),
                        a.memoryImageCacheProvider,
                        new app.media.cache.ImageTmpDirProvider(new app.media.cache.CacheDirectoryResolver(), a.contextProvider), mediaCacheDirectoryProvider,
                        () -> (app.media.cache.MediaCache) a.cachingMediaRepositoryProvider.get().delegate, a.preferenceHelperProvider, a.loggerProvider),
                new app.receipt.ReceiptManagerFactory(failedMessages, a.messageRepositoryProvider, new app.alerts.TransactionProvider(a.databaseHelperProvider), a.loggerProvider,
                        a.xmppConnectionComponentServiceProvider),
                new app.receipt.ChatPresenterFactory(receiptSender, readReceiptQueueServiceProvider),
                new app.notify2.NotificationHandlerFactory(a.settingsStoreProvider, a.connectionStateSourceProvider, a.localContactServiceProvider,
                        a.serviceNotificationServiceProvider, a.loggerProvider),
                () -> new app.signaling.SignalAuthenticator(retryController.get(), a.settingsStoreProvider.get(), a.connectionServiceProvider.get(), a.loggerProvider.get(),
                        a.signalingConnectionProvider.get(), a.signalAuthenticationServiceProvider.get(), signalingGatewayManagerProvider.get(), a.clockProviderProvider.get()),
                new app.contact.cache.ProfileFactory(a.localContactServiceProvider, settingsProcessorProvider, a.loggerProvider),
                new app.auth.token.SessionFactory(a.connectionServiceProvider, a.settingsStoreProvider, a.loggerProvider,
                        () -> new app.auth.token.JwtTokenParser(a.clockProviderProvider.get()), a.clockProviderProvider, tokenServiceProvider),
                new app.conversation.ViewModelFactory(a.loggerProvider, a.settingsStoreProvider, conversationServiceProvider, conversationList,
                        a.lastVisibleConversationHolderProvider, a.conversationRepositoryProvider),
                new app.conversation.cursor.ConversationHubFactory(app.util.ServiceFactoryO.InstanceHolder.INSTANCE, a.loggerProvider, new app.conversation.cursor.ConversationStoreFactory(
                        a.databaseHelperProvider, a.localContactServiceProvider, a.contentChangeNotifierProvider),
                        () -> new app.notification.alert.NewMessageNotifier2(a.contextProvider.get(), imageLoader.get(), notificationSender.get(), a.uriUtilsProvider.get()),
                        a.lastVisibleConversationHolderProvider, new app.conversation.cursor.SessionFactory(() -> (app.conversation.ConversationIconResolver)
                                new app.conversation.ChatServiceProvider(a.avatarUriUtilsProvider, a.resourcesProvider, a.uriUtilsProvider).get(),
                                () -> new app.notification.alert.NotificationStringProvider(a.contextProvider.get(), a.uriUtilsProvider.get()),
                                a.localContactServiceProvider, a.contactRepositoryProvider), a.analyticsProvider),
                new app.cellular.CellularCallHandlerProvider(a.signalingCoreManagerProvider, a.loggerProvider, a.voiceCurrentCallListProvider, a.ringerProvider,
                        a.callStateSourceProvider, a.settingsStoreProvider),
                alertExpirationManagerProvider,
                new app.conversation.ChatHandlerProvider(a.conversationRepositoryProvider, a.lastVisibleConversationHolderProvider, chatNotifier),
                new app.discovery.ServiceDiscoveryFactory(a.loggerProvider, () -> provisionHolder.config, a.settingsStoreProvider, a.lastVisibleConversationHolderProvider),
                new app.di.providers2.ScreenControllerProvider(a.loggerProvider, a.lifecycleTrackerProvider, a.conversationRepositoryProvider,
                        conversationServiceProvider, a.lastVisibleConversationHolderProvider),
                a.proximitySensorServiceProvider);
        // Not wrapped in DoubleCheck, so each connectionTaskManager call asks ChannelSetProvider
        // afresh, with configModule choosing from the task set.
        this.connectionTaskManagerProvider = new ChannelSetProvider(a.xmppConnectionComponentServiceProvider, new OptionsSetProvider(configModule, tasks));
    }

    /**
     * The same provider the graph's objects were built on, so callers and those objects see the
     * same connection object when ConfigProvider returns one.
     */
    public t0 connection() {
        return connectionProvider.get();
    }

    public MediaManager mediaManager() {
        return mediaManagerProvider.get();
    }

    /**
     * Scoped like the accessors around it: the first call makes the object and later calls return
     * it.
     */
    public ConnectionMonitor connectionMonitor() {
        return connectionMonitorProvider.get();
    }

    public ConnectionStatusManager connectionStatusManager() {
        return connectionStatusManagerProvider.get();
    }

    public StatusRepository statusRepository() {
        return statusRepositoryProvider.get();
    }

    public ArchiveManager archiveManager() {
        return archiveManagerProvider.get();
    }

    public MessageManager messageManager() {
        return messageManagerProvider.get();
    }

    public RosterManager rosterManager() {
        return rosterManagerProvider.get();
    }

    public PingManager pingManager() {
        return pingManagerProvider.get();
    }

    public PatientSyncService patientSyncService() {
        return patientSyncServiceProvider.get();
    }

    public ChatStateManager chatStateManager() {
        return chatStateManagerProvider.get();
    }

    public MucManager mucManager() {
        return mucManagerProvider.get();
    }

    public ReceiptManager receiptManager() {
        return receiptManagerProvider.get();
    }

    public UnitRepository unitRepository() {
        return unitRepositoryProvider.get();
    }

    public XmppPresenceManager presenceManager() {
        return presenceManagerProvider.get();
    }

    /**
     * A new ActivityComponent is built around the application graph on each call.
     */
    public AppComponent2.ActivityComponent.ViewComponent createViewComponent(app.login.ActivityModule activityModule, app.chat.ui.ChatScreenDependencies chatScreenDependencies) {
        return new AppComponent2.ActivityComponent.ViewComponent(new AppComponent2.ActivityComponent(appComponent, activityModule), chatScreenDependencies);
    }

    /**
     * Sub-graphs built here take this graph, so they reach its scoped providers rather than making
     * their own.
     */
    public app.chat.ChatComponent chatComponent(app.chat.info.FragmentModule fragmentModule, app.chat.ui.ContextHolder contextHolder) {
        return new app.chat.ui.ChatComponentImpl(this, fragmentModule, contextHolder);
    }

    public app.directory.ui.DirectoryComponentImpl createDirectoryComponent(app.chat.info.FragmentModule fragmentModule, app.directory.ui.DirectoryModule directoryModule) {
        return new app.directory.ui.DirectoryComponentImpl(this, fragmentModule, directoryModule);
    }

    /** The directory dialog's graph, for the dialog and the arguments it was opened with. */
    public app.directory3.DirectoryDialogComponent directoryDialogComponent(app.chat.info.FragmentModule fragmentModule, app.directory3.DirectoryDialogBinding directoryDialogBinding) {
        return new app.directory3.DirectoryDialogComponent(this, fragmentModule, directoryDialogBinding);
    }

    /** The event template list's graph, for the fragment and the arguments it was opened with. */
    public app.event.templates.ScreenComponent createStatusObserver(app.chat.info.FragmentModule fragmentModule, app.bririnix.BririNixFragmentBinding bririNixFragmentBinding) {
        return new app.event.templates.ScreenComponent(this, fragmentModule, bririNixFragmentBinding);
    }

    /** The patient workspace screen's graph. */
    @Override
    public app.patient.workspace.PatientWorkspaceComponentImpl provide(app.chat.info.AppModule appModule, app.patient.workspace.PatientWorkspaceHolder holder) {
        return new app.patient.workspace.PatientWorkspaceComponentImpl(this, appModule, holder);
    }

    /** The graph of one patient workspace tab. */
    @Override
    public app.patient.workspace.PatientDetailsComponentImpl createDeviceCallback(app.chat.info.FragmentModule fragmentModule, app.patient.workspace.PatientDetailsArgsHolder holder) {
        return new app.patient.workspace.PatientDetailsComponentImpl(this, fragmentModule, holder);
    }

    /** The directory list's graph, for the fragment and the arguments it was opened with. */
    public app.directory3.DirectoryFragmentComponentImpl createViewHolder(app.chat.info.FragmentModule fragmentModule, app.directory3.DirectoryArgumentsWrapper argumentsWrapper) {
        return new app.directory3.DirectoryFragmentComponentImpl(this, fragmentModule, argumentsWrapper);
    }


    public app.ui.inbox.InboxComponent inboxComponent(app.chat.info.FragmentModule fragmentModule, app.inbox.InboxFragmentLauncher inboxModule) {
        return new app.ui.inbox.InboxComponentImpl(this, fragmentModule, inboxModule);
    }

    public app.search.v2.factory.ArchiveOverviewComponent createMediaQueue(app.chat.info.FragmentModule fragmentModule, app.search.v2.factory.ArchiveFragmentHolder archiveFragmentHolder) {
        return new app.search.v2.factory.ArchiveOverviewComponent(this, fragmentModule, archiveFragmentHolder);
    }

    public app.ui.inbox.InboxRibbonComponentImpl createMessageSender(app.chat.info.FragmentModule fragmentModule, app.inbox.InboxRibbonViewHolder inboxRibbonViewHolder) {
        return new app.ui.inbox.InboxRibbonComponentImpl(this, fragmentModule, inboxRibbonViewHolder);
    }

    public app.events.templates.confirm.ConfirmationDialogComponent createTopicListener(app.chat.info.AppModule appModule, app.events.templates.confirm.DialogBinding dialogBinding) {
        return new app.events.templates.confirm.ConfirmationDialogComponent(this, appModule, dialogBinding);
    }

    public app.connection.component.PresenceComponentImpl createFileTransfer(app.chat.info.AppModule appModule, app.presence.FragmentHolder fragmentHolder) {
        return new app.connection.component.PresenceComponentImpl(this, appModule, fragmentHolder);
    }

    public app.callforwarding.ui.CallForwardingComponentImpl createCallForwarding(app.chat.info.AppModule appModule, app.callforwarding.ui.FragmentHolder fragmentHolder) {
        return new app.callforwarding.ui.CallForwardingComponentImpl(this, appModule, fragmentHolder);
    }

    /**
     * The alert-complete dialog's graph: its presenter sends the close-conversation request over this
     * connection and finishes the dialog's activity, with OK enabled while the connection is up.
     */
    public app.call.ActivityComponent.MessageComponent alertCompleteComponent(app.chat.info.FragmentModule fragmentModule,
            alert.complete.dialog.AlertCompleteViewHolder holder) {
        // Each get builds a new navigator and sets its snackbar handler after construction;
        // requireActivity throws IllegalStateException when the fragment is not attached.
        Provider<app.chat.info.ChatNavigator> navigator = () -> {
            app.chat.info.ChatNavigator chatNavigator = new app.chat.info.ChatNavigator(fragmentModule.fragment.requireActivity(), appComponent.eventBus.get());
            chatNavigator.connectionSnackbarHandler = appComponent.snackbarHelperProvider.get();
            return chatNavigator;
        };
        // Unscoped: each get builds a new presenter over a new view wrapper of the holder, the
        // connection, the navigator and the connection state source.
        Provider<alert.complete.dialog.AlertCompletePresenterImpl> presenter = () -> (alert.complete.dialog.AlertCompletePresenterImpl)
                new alert.complete.dialog.ChatPresenterProvider(() -> (alert.complete.dialog.AlertCompleteView) new alert.complete.dialog.ChatViewProvider(holder).get(),
                        connectionProvider, navigator, appComponent.connectionStateSourceProvider, appComponent.analyticsProvider, appComponent.loggerProvider).get();
        // The holder provider wraps the presenter provider, so the dialog's presenter is built
        // only when the component asks for it.
        return new app.call.ActivityComponent.MessageComponent(appComponent,
                () -> (alert.complete.dialog.AlertCompletePresenter) new alert.complete.dialog.ChatPresenterHolderProvider(holder, presenter).get());
    }

    public app.di.presenter.LeaveDialogComponentImpl createContactResolver(app.chat.info.FragmentModule fragmentModule, app.di.presenter.LeaveDialogViewRef leaveDialogViewRef) {
        return new app.di.presenter.LeaveDialogComponentImpl(this, fragmentModule, leaveDialogViewRef);
    }

    /** The session timeout dialog's graph: its presenter over the dialog, on this session. */
    public ActivityComponent.SessionTimeoutComponentImpl plus(app.chat.info.FragmentModule fragmentModule, app.sessiontimeout.FragmentHolder fragmentHolder) {
        // biometricAuthenticationProvider is this graph's scoped one, so the timeout dialog uses
        // the same check as the rest of the session.
        return new ActivityComponent.SessionTimeoutComponentImpl(new ActivityComponent(appComponent), fragmentModule, fragmentHolder,
                biometricAuthenticationProvider);
    }

    /**
     * The handler of incoming alert-system messages: alert responses, patient links, timeouts,
     * coverage notices and expiry, over the application graph.
     */
    public static app.alert.cap.AlertSystemMessageHandler alertSystemMessageHandler(AppComponent2 a) {
        // Each call builds its own image loader and notification sender; nothing here is cached
        // between calls.
        app.conversation.cursor.NotificationImageLoader imageLoader = new app.conversation.cursor.NotificationImageLoader(a.loggerProvider.get(),
                a.notificationManagerProvider.get(), a.picassoProvider.get(), a.uriUtilsProvider.get(), a.avatarUriUtilsProvider.get(),
                a.contentChangeNotifierProvider.get());
        app.device.notify.NotificationSender notificationSender = new app.device.notify.NotificationSender(
                new app.device.notify.NotificationManagerHolder(a.notificationManagerProvider.get()), a.powerManagerProvider.get());
        // One tone player for this handler, shared by its new-message and alert notifiers.
        app.audio.CapAudioPlayer audioPlayer = tonePlayer(a);
        app.notification.alert.NewMessageNotifier messageNotifier = newMessageNotifier(a, audioPlayer);
        app.notification.alert.AlertNotifier alertNotifier = alertNotifier(a, audioPlayer);
        app.coverage.CoverageNotificationFactory coverageNotifications = new app.coverage.CoverageNotificationFactory(
                (app.conversation.ConversationIconResolver) new app.conversation.ChatServiceProvider(a.avatarUriUtilsProvider, a.resourcesProvider,
                        a.uriUtilsProvider).get(), new app.notification.alert.NotificationStringProvider(a.contextProvider.get(), a.uriUtilsProvider.get()),
                a.localContactServiceProvider.get(), a.coverageResourcesProvider.get());
        return new app.alert.cap.AlertSystemMessageHandler(
                new app.alert.service.AlertAcceptWriter(new app.alert.service.AlertRepository(a.databaseHelperProvider.get(), a.loggerProvider.get()),
                        a.localContactServiceProvider.get()),
                new app.conversation.update.LinkPatientRequestHolder(new app.conversation.update.ConversationPatientUpdater(a.databaseHelperProvider.get())),
                new app.alert.service.MessageNotifierHolder(messageNotifier),
                new app.coverage2.CoverageNotifier(new app.notification.alert.NewMessageNotifier2(a.contextProvider.get(), imageLoader, notificationSender,
                        a.uriUtilsProvider.get()), coverageNotifications, a.lastVisibleConversationHolderProvider.get(), a.conversationRepositoryProvider.get(),
                        a.alertDialogServiceProvider.get(), alertNotifier, a.analyticsProvider.get(),
                        new app.util.ForegroundChecker(a.contextProvider.get(), a.loggerProvider.get())),
                a.conversationRepositoryProvider.get(), a.messageTimeFormatterProvider.get());
    }

    /** A player of the app's tones (message, alert and alarm sounds). */
    public static app.audio.CapAudioPlayer tonePlayer(AppComponent2 a) {
        // Each call makes a new player; the alarm player goes in as a method reference, so it is
        // read when the player needs it.
        return new app.audio.TonePlayerProvider(a.ringtoneResolverProvider, a.localContactServiceProvider,
                a.alarmPriorityAudioPlayerProvider::get, a.volumeManagerProvider, a.loggerProvider).get();
    }

    /** The sound and vibration of a new message, playing through the given player. */
    public static app.notification.alert.NewMessageNotifier newMessageNotifier(AppComponent2 a, app.audio.CapAudioPlayer audioPlayer) {
        return new app.notification.alert.NewMessageNotifier(audioPlayer,
                new app.notification.alert.NewMessageNotificationContext(a.lastVisibleConversationHolderProvider.get(), a.settingsStoreProvider.get(),
                        a.notificationFilterProvider.get(), a.voiceCurrentCallListProvider.get(), a.notificationStatusProvider.get(), a.loggerProvider.get()),
                new app.receipt.RecentUnreadMessageRepository(a.databaseHelperProvider.get(), a.localContactServiceProvider.get()),
                a.vibrationManagerProvider.get(), a.voiceCurrentCallListProvider.get());
    }

    /**
     * ReceiptDispatcher as a deliverer: a stored message's own delivery tags (who has
     * received or read it, the user too, and when it was sent) are stored, and the message is alerted
     * (with sound when it is new).
     */
    public static app.alert.cap.MessageDeliverer receiptDispatcher(AppComponent2 a, Provider<app.ack.db.DatabaseAccess> databaseAccess) {
        // The dispatcher is built once for each call of this helper, and its notifier lambda
        // builds a new notifier with a new tone player whenever asked.
        app.receipt.handler.ReceiptListener dispatcher = (app.receipt.handler.ReceiptListener) new app.receipt.handler.dispatch.ReceiptDispatcherProvider(
                new app.receipt.handler.dispatch.ReceiptProcessorProvider(new app.receipt.handler.dispatch.ReceiptContextProvider(a.contactRepositoryProvider,
                        a.readReceiptRepositoryProvider, a.clockProviderProvider, a.messageRepositoryProvider, databaseAccess),
                        () -> newMessageNotifier(a, tonePlayer(a)),
                        new app.receipt.handler.dispatch.ContactCheckerProvider(a.localContactServiceProvider),
                        new app.receipt.handler.dispatch.MessageUpdaterProvider(a.messageRepositoryProvider))).get();
        // Adapts the dispatcher to MessageDeliverer: contact and conversation are dropped, and
        // packet, entity and isNewMessage are passed on.
        return (packet, contact, conversation, entity, isNewMessage) -> dispatcher.handle(packet, entity, isNewMessage);
    }

    /** The alert sounds, vibration and notification of an alert, playing through the given player. */
    public static app.notification.alert.AlertNotifier alertNotifier(AppComponent2 a, app.audio.CapAudioPlayer audioPlayer) {
        // NewAlertNotificationIfAble gets the same alert parameter reader, notification filter and
        // call list as the notifier itself.
        return new app.notification.alert.AlertNotifier(a.vibrationManagerProvider.get(), audioPlayer,
                a.volumeManagerProvider.get(), a.alertParameterReaderProvider.get(), a.voiceCurrentCallListProvider.get(), a.secondaryRingtonePlayerProvider.get(),
                new app.notification.alert.NewAlertNotificationIfAble(a.alertParameterReaderProvider.get(), a.notificationFilterProvider.get(),
                        a.voiceCurrentCallListProvider.get(), a.loggerProvider.get()), a.loggerProvider.get());
    }

    /**
     * The handler of incoming CAP alerts: it stores the alert with its parameters and care team, puts
     * it on its conversation, notifies, pops up or opens it, and schedules the conversation's expiry.
     */
    public app.alert.cap.CapAlertMessageHandler capAlertMessageHandler() {
        // Not static because it reads this graph's scoped alert expiration manager, self-created
        // alert timer and read receipt queue.
        AppComponent2 a = appComponent;
        // Each get of this provider builds a new notifier with its own tone player.
        Provider<app.notification.alert.AlertNotifier> alertNotifier = () -> alertNotifier(a, tonePlayer(a));
        // Each call builds a new handler, but the expiration manager, timer and receipt queue it
        // receives are the graph's single instances.
        return new app.alert.cap.CapAlertMessageHandler(alertExpirationManagerProvider.get(),
                (app.alert.service.AlertCoordinator) new app.alert.service.ChatManagerProvider(a.alertDialogServiceProvider, alertNotifier, a.alertParameterReaderProvider,
                        () -> new app.alert.service.AlertRepository(a.databaseHelperProvider.get(), a.loggerProvider.get()),
                        () -> new app.alert.service.CareTeamRepository(a.databaseHelperProvider.get()), a.contactRepositoryProvider,
                        a.conversationRepositoryProvider, a.localContactServiceProvider, a.loggerProvider, selfCreatedAlertTimerProvider,
                        a.readReceiptRepositoryProvider, readReceiptQueueServiceProvider, a.lifecycleTrackerProvider, a.notificationStatusProvider).get());
    }

    /** Expires a conversation whose alert's time to live has run out, over the application graph. */
    public static app.chat.muc.AlertExpirationService alertExpirationService(AppComponent2 a) {
        // Builds its own sender and image loader, shared by the chat notifier and the new-message
        // notifier of this one service.
        app.device.notify.NotificationSender notificationSender = new app.device.notify.NotificationSender(
                new app.device.notify.NotificationManagerHolder(a.notificationManagerProvider.get()), a.powerManagerProvider.get());
        app.conversation.cursor.NotificationImageLoader imageLoader = new app.conversation.cursor.NotificationImageLoader(a.loggerProvider.get(),
                a.notificationManagerProvider.get(), a.picassoProvider.get(), a.uriUtilsProvider.get(), a.avatarUriUtilsProvider.get(),
                a.contentChangeNotifierProvider.get());
        return new app.chat.muc.AlertExpirationService(
                new app.alert.service.AlertRepository(a.databaseHelperProvider.get(), a.loggerProvider.get()), a.alertDialogServiceProvider.get(),
                a.conversationRepositoryProvider.get(), new app.conversation.cursor.MessageNotifier(a.conversationRepositoryProvider.get(),
                        new app.conversation.ChatNotifier(a.contextProvider.get(), notificationSender, imageLoader),
                        new app.notification.alert.NewMessageNotifier2(a.contextProvider.get(), imageLoader, notificationSender, a.uriUtilsProvider.get())),
                a.loggerProvider.get(), a.clockProviderProvider.get());
    }

    /** A new biometric check over the application graph (the session keeps one in biometricAuthenticationProvider). */
    public static app.fingerprint.BiometricAuthentication biometricAuthentication(AppComponent2 appComponent) {
        // Not scoped here: each call builds a new check from FingerprintModule and the application
        // graph.
        return app.fingerprint.FingerprintPresenterFactory.provideBiometricAuthentication(new app.fingerprint.di.FingerprintModule(),
                appComponent.settingsStoreProvider.get(), appComponent.preferenceHelperProvider.get(), appComponent.contextProvider.get(),
                appComponent.eventBus.get(), appComponent.loggerProvider.get());
    }

    /** A screen's graph on this session: the application-scoped providers it reads. */
    public static final class ActivityComponent {
        /**
         * The application graph the timeout dialog's providers read.
         */
        public final AppComponent2 appComponent;

        public ActivityComponent(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        /** The session timeout dialog's graph. */
        public static final class SessionTimeoutComponentImpl {
            public final ActivityComponent activityComponent;
            public final app.chat.info.FragmentModule fragmentModule;
            public final app.sessiontimeout.FragmentHolder fragmentHolder;
            /** The presenter over the dialog, its reauthentication request on the current connection. */
            public javax.inject.Provider<app.sessiontimeout.SessionPresenter> presenterProvider;
            /** The session's biometric check, which the dialog prompts with and the presenter listens to. */
            public final javax.inject.Provider<app.fingerprint.BiometricAuthentication> biometricAuthenticationProvider;

            @SuppressWarnings("unchecked")
            public SessionTimeoutComponentImpl(ActivityComponent activityComponent, app.chat.info.FragmentModule fragmentModule, app.sessiontimeout.FragmentHolder fragmentHolder,
                    javax.inject.Provider<app.fingerprint.BiometricAuthentication> biometricAuthenticationProvider) {
                this.activityComponent = activityComponent;
                this.fragmentModule = fragmentModule;
                this.fragmentHolder = fragmentHolder;
                this.biometricAuthenticationProvider = biometricAuthenticationProvider;
                AppComponent2 a = activityComponent.appComponent;
                // Reads the connection component current at each get, not this graph's
                // connectionProvider, so reauthentication runs on whichever connection is active
                // then.
                Provider<t0> connection = () -> a.xmppConnectionComponentServiceProvider.get().getConnectionComponent().get().connection();
                // The host name comes from a new ConfigModule wrapped around that current
                // connection.
                Provider<app.alert2.ServiceName> serviceName = () -> (app.alert2.ServiceName) new HostNameProvider(new ConfigModule(connection.get())).get();
                Provider<app.factories.ReauthenticationDependencies> reauthentication = new app.factories.ProviderFactory(connection,
                        new app.factories.holder.RequestHolderFactory(serviceName));
                // Gets the session's biometric provider passed in by plus, so the presenter
                // listens to the check the dialog prompts with.
                Provider<app.sessiontimeout.SessionTimeoutPresenter> presenter = new app.sessiontimeout.ActivityFactory(
                        new app.sessiontimeout.ClientFactory(fragmentHolder), a.settingsStoreProvider, reauthentication, a.accountManager,
                        a.conversationRepositoryProvider, new app.sessiontimeout.UiHelperFactory(a.resourcesProvider), a.connectionStateSourceProvider,
                        a.alertDialogServiceProvider, biometricAuthenticationProvider, a.localContactServiceProvider,
                        a.samlSettingsHandlerProvider, a.loggerProvider, a.analyticsProvider);
                // Scoped to this timeout graph: the presenter is built once for the dialog.
                this.presenterProvider = DoubleCheck.provider(new app.sessiontimeout.PresenterProviderFactory(fragmentHolder, presenter));
            }
        }
    }

    /** The help screen's graph. */
    public app.about.HelpComponentImpl createSessionRequest(app.chat.info.AppModule appModule, app.about.HelpActivityHolder holder) {
        return new app.about.HelpComponentImpl(this, appModule, holder);
    }

    /** The third-party link screen's graph. */
    public app.thirdparty.ThirdPartyComponentImpl createTimer(app.chat.info.AppModule appModule, app.thirdparty.ThirdPartyActivityHolder holder) {
        return new app.thirdparty.ThirdPartyComponentImpl(this, appModule, holder);
    }

    /** The about screen's graph. */
    public app.about.AboutComponentImpl createDnsResolver(app.chat.info.AppModule appModule, app.about.AboutActivityHolder holder) {
        return new app.about.AboutComponentImpl(this, appModule, holder);
    }

    /**
     * Returns the application-scoped location reporter, typed as a BroadcastManager.
     */
    public app.broadcast.receiver.BroadcastManager getLocationProvider() {
        return appComponent.apLocationReporterProvider.get();
    }

    public LoginSettings getConnectionManager() {
        return loginSettingsProvider.get();
    }

    /**
     * The same policy on each call; its isLoaded blocks until the remote settings loader has a
     * result.
     */
    public app.config.DeviceSecurityPolicy getClock() {
        return deviceSecurityPolicyProvider.get();
    }

    /**
     * The loader the security policy waits on.
     */
    public app.conversation.settings.RemoteSettingsLoader getChatStore() {
        return remoteSettingsLoaderProvider.get();
    }

    public app.login.check.LoginPrerequisites getContactsProvider() {
        return loginPrerequisitesProvider.get();
    }

    public app.chat.muc.MucConversationManager getEventBus() {
        return mucConversationManagerProvider.get();
    }

    /** The chat info screen's graph, for the fragment and the arguments it was opened with. */
    public app.chat.info.ChatInfoComponent createAuthenticator(app.chat.info.FragmentModule fragmentModule, app.chat.info2.ChatInfoFragmentHolder chatInfoFragmentHolder) {
        return new app.chat.info2.ChatInfoComponentImpl(this, fragmentModule, chatInfoFragmentHolder);
    }

    /** The chat info screen's graph for the fragment that is injected, opened with its "args". */
    public app.chat.info.ChatInfoComponent chatInfoComponent(app.chat.info.FragmentModule fragmentModule, app.chat.info.ChatInfoModule chatInfoModule) {
        // Each injection builds a new chat info graph; a fragment whose arguments lack "args" gets
        // a holder with null.
        return fragment -> createAuthenticator(fragmentModule, new app.chat.info2.ChatInfoFragmentHolder(fragment,
                fragment.requireArguments().getParcelable("args"))).inject(fragment);
    }

    /** The main screen's graph: its presenter, MainActivityPresenter, for the activity in the holder. */
    public app.ui.MainComponent createVoiceSession(app.chat.info.AppModule appModule, app.chat.info.MainActivityHolder mainActivityHolder) {
        return new app.ui.MainComponentImpl(this, appModule, mainActivityHolder);
    }

    /** The main menu header's graph, for the header view in the holder. */
    public app.mainmenu.header.MainMenuHeaderComponent createCodec(app.mainmenu.header.MainMenuHeaderViewHolder holder) {
        return new app.mainmenu.header.MainMenuHeaderComponent(this, holder);
    }

    /** The change-unit screen's graph: one presenter, shared by the rows of both lists. */
    public b.a.a.k.unitselect.ChangeUnitComponent changeUnitComponent(b.a.a.k.unitselect.ChangeUnitModule changeUnitModule) {
        return new b.a.a.k.unitselect.ChangeUnitComponentImpl(this);
    }

    /** The chat screen's graph for the fragment that is injected (ChatModule holds no state). */
    public app.chat.ChatComponent chatComponent(app.chat.info.FragmentModule fragmentModule, ChatModule chatModule) {
        // For every injected fragment a new ContextHolder and chat graph are built and the
        // fragment injected at once.
        return fragment -> chatComponent(fragmentModule, new app.chat.ui.ContextHolder(fragment)).inject(fragment);
    }

    /** The inbox list's graph for the fragment that is injected. */
    public app.ui.inbox.InboxComponent inboxComponent(app.login.ActivityModule activityModule, app.inbox.InboxFragmentLauncher inboxModule) {
        // Wraps the injected fragment in a new FragmentModule and builds the inbox graph for it.
        return fragment -> inboxComponent(new app.chat.info.FragmentModule(fragment), inboxModule).inject(fragment);
    }

    public app.alerts.details.AlertDetailsComponent alertDetailsComponent(app.chat.info.FragmentModule fragmentModule, app.alerts.details.AlertDetailsModule alertDetailsModule) {
        return new app.alerts.details.AlertDetailsComponent() {};
    }

    public app.calls.CallComponent callComponent(app.chat.info.FragmentModule fragmentModule, app.calls.CallModule callModule) {
        return new app.calls.CallComponent() {};
    }

    public app.chat.ChatListComponent chatListComponent(app.chat.info.FragmentModule fragmentModule, app.chat.ChatListModule chatListModule) {
        return new app.chat.ChatListComponent() {};
    }

    public app.chat.members.ChatMembersComponent chatMembersComponent(app.chat.info.FragmentModule fragmentModule, app.chat.members.ChatMembersModule chatMembersModule) {
        return new app.chat.members.ChatMembersComponent() {};
    }

    public app.chat.room.ChatRoomComponent chatRoomComponent(app.chat.info.FragmentModule fragmentModule, app.chat.room.ChatRoomModule chatRoomModule) {
        return new app.chat.room.ChatRoomComponent() {};
    }

    public app.contacts.details.ContactDetailsComponent contactDetailsComponent(app.chat.info.FragmentModule fragmentModule, app.contacts.details.ContactDetailsModule contactDetailsModule) {
        return new app.contacts.details.ContactDetailsComponent() {};
    }

    public app.units.coverage.CoverageComponent coverageComponent(app.units.coverage.CoverageModule coverageModule) {
        return new app.units.coverage.CoverageComponent() {};
    }

    public app.ui.directory.DirectoryComponent directoryComponent(app.login.ActivityModule activityModule, app.ui.directory.DirectoryModule directoryModule) {
        return new app.ui.directory.DirectoryComponent() {};
    }

    public app.ui.inbox.filter.list.FilterEditComponent filterEditComponent(app.login.ActivityModule activityModule, app.ui.inbox.filter.list.FilterEditModule filterEditModule) {
        return new app.ui.inbox.filter.list.FilterEditComponent() {};
    }

    public app.ui.inbox.filter.list.FilterListComponent filterListComponent(app.chat.info.FragmentModule fragmentModule, app.ui.inbox.filter.list.FilterListModule filterListModule) {
        // Gets this graph and the filter list module, so the list can reach the connection's
        // scoped objects.
        return new app.ui.inbox.filter.list.FilterListComponentImpl(this, filterListModule);
    }

    public app.ui.inbox.filter.tabs.FilterTabsComponent filterTabsComponent(app.chat.info.FragmentModule fragmentModule, app.ui.inbox.filter.tabs.FilterTabsModule filterTabsModule) {
        return new app.ui.inbox.filter.tabs.FilterTabsComponent() {};
    }

    public app.groups.members.GroupMembersComponent groupMembersComponent(app.chat.info.FragmentModule fragmentModule, app.groups.members.GroupMembersModule groupMembersModule) {
        return new app.groups.members.GroupMembersComponent() {};
    }

    public app.ui.inbox.filter.InboxFilterComponent inboxFilterComponent(app.chat.info.FragmentModule fragmentModule, app.ui.inbox.filter.InboxFilterModule inboxFilterModule) {
        return new app.ui.inbox.filter.InboxFilterComponent() {};
    }

    public app.ui.inbox.InboxRibbonComponent inboxRibbonComponent(app.login.ActivityModule activityModule, app.ui.inbox.InboxRibbonModule inboxRibbonModule) {
        return new app.ui.inbox.InboxRibbonComponent() {};
    }

    public app.location.LocationComponent locationComponent(app.login.ActivityModule activityModule, app.location.LocationModule locationModule) {
        return new app.location.LocationComponent() {};
    }

    public app.chat.media.picker.MediaPickerComponent mediaPickerComponent(app.chat.media.picker.MediaPickerModule mediaPickerModule) {
        return new app.chat.media.picker.MediaPickerComponent() {};
    }

    public app.chat.media.preview.MediaPreviewComponent mediaPreviewComponent(app.chat.media.preview.MediaPreviewModule mediaPreviewModule) {
        return new app.chat.media.preview.MediaPreviewComponent() {};
    }

    public app.xmpp.messaging.delivery.MessageRetryComponent messageRetryComponent(app.xmpp.messaging.delivery.MessageRetryModule messageRetryModule) {
        return new app.xmpp.messaging.delivery.MessageRetryComponent() {};
    }

    public app.xmpp.messaging.delivery.MessageSenderComponent messageSenderComponent(app.xmpp.messaging.delivery.MessageSenderModule messageSenderModule, app.xmpp.messaging.delivery.MessageQueueModule messageQueueModule) {
        return new app.xmpp.messaging.delivery.MessageSenderComponent() {};
    }

    public app.settings.notifications.NotificationSettingsComponent notificationSettingsComponent(app.settings.notifications.NotificationSettingsModule notificationSettingsModule) {
        return new app.settings.notifications.NotificationSettingsComponent() {};
    }

    public app.patients.list.PatientListComponent patientListComponent(app.login.ActivityModule activityModule, app.patients.list.PatientListModule patientListModule) {
        return new app.patients.list.PatientListComponent() {};
    }

    public app.patients.workspace.PatientWorkspaceComponent patientWorkspaceComponent(app.chat.info.FragmentModule fragmentModule, app.patients.PatientWorkspaceModule patientWorkspaceModule) {
        return new app.patients.workspace.PatientWorkspaceComponent() {};
    }

    public app.presence.PresenceComponent presenceComponent(app.chat.info.FragmentModule fragmentModule, app.presence.PresenceModule presenceModule) {
        return new app.presence.PresenceComponent() {};
    }

    public app.presence.PresenceStatusComponent presenceStatusComponent(app.chat.info.FragmentModule fragmentModule, app.presence.PresenceStatusModule presenceStatusModule) {
        return new app.presence.PresenceStatusComponent() {};
    }

    public app.search.SearchComponent searchComponent(app.login.ActivityModule activityModule, app.search.SearchModule searchModule) {
        return new app.search.SearchComponent() {};
    }

    public app.search.SearchResultsComponent searchResultsComponent(app.login.ActivityModule activityModule, app.search.SearchResultsModule searchResultsModule) {
        return new app.search.SearchResultsComponent() {};
    }

    public app.ui.settings.SettingsComponent settingsComponent(app.login.ActivityModule activityModule, app.ui.settings.SettingsModule settingsModule) {
        return new app.ui.settings.SettingsComponent() {};
    }

    public app.units.UnitsComponent unitsComponent(app.chat.info.FragmentModule fragmentModule, app.units.UnitsModule unitsModule) {
        return new app.units.UnitsComponent() {};
    }

    /**
     * A joined room's graph: the listeners of its occupants and of the local user's standing in
     * it, the patient link sent when the local user joins, and its conversation listener with the
     * room's message listener.
     */
    public app.call.CallPresenterProvider createIntentHandler(app.alert.cap.ConversationRoom room, app.alert.cap.ModuleBase module) {
        // A room's graph, built fresh on each call; unlike newMessagePacketListener, its listener
        // sets, context repositories and acknowledgements are all built for this room.
        AppComponent2 a = appComponent;
        org.jivesoftware.smackx.muc.MultiUserChat muc = room.getMultiUserChat();
        // Resolves chats and rewrites text through the room's MultiUserChat, so message display
        // follows the room's occupants.
        Provider<app.engage.delivery.DeliveryDateResolver> messageReader = () -> new app.engage.delivery.DeliveryDateResolver(
                new app.message.handler.chat.ChatMessageResolver(a.contactRepositoryProvider.get(), muc), new app.engage.delivery.EmptyMessage(),
                new app.engage.delivery.SystemTimeHolder(a.clockProviderProvider.get()), new app.engage.delivery.PlaceholderMessage(),
                new app.engage.delivery.ContactMatcher(a.localContactServiceProvider.get()),
                new app.message.handler.chat.TextRewriter(a.localContactServiceProvider.get(), muc), new app.engage.delivery.MessageHandlers());
        // Unscoped: RealTimeContext, AcknowledgementCoordinator and receiptDispatcher each get
        // their own DatabaseAccess.
        Provider<app.ack.db.DatabaseAccess> acknowledgements = () -> new app.ack.db.DatabaseAccess(a.databaseHelperProvider.get());
        // The lookup is fixed to this room's conversation id, so every message the listener reads
        // is filed under this room's conversation.
        Provider<app.conversation.MessagePacketListener> messagePacketListener = () -> new app.conversation.MessagePacketListener(
                new app.message.handler.chat.LookupResolverImpl(a.conversationRepositoryProvider.get(), room.getConversation().getIDAsString()),
                a.conversationRepositoryProvider.get(), a.loggerProvider.get(), messageReader.get(), a.messageRepositoryProvider.get(),
                app.util.ListenerSet.<app.receipt.handler.RealTimeListener>of(new app.receipt.handler.realtime.RealTimeHandler(
                        new app.receipt.handler.realtime.RealTimeContext(a.messageRepositoryProvider.get(), a.readReceiptRepositoryProvider.get(),
                                a.clockProviderProvider.get(), acknowledgements.get()))),
                app.util.ListenerSet.<app.alert.cap.MessageDeliverer>of(new app.calllog.VoicemailIdUpdater(a.messageRepositoryProvider.get()),
                        alertSystemMessageHandler(a), capAlertMessageHandler(), receiptDispatcher(a, acknowledgements)),
                new app.chat.muc.ContextRepositories(a.conversationContextRepositoryProvider.get(), new app.conversation.update.ConversationPatientUpdater(a.databaseHelperProvider.get())),
                new app.ack.db.AcknowledgementCoordinator(acknowledgements.get(), a.messageRepositoryProvider.get()));
        Provider<app.chat.muc.AlertExpirationService> alertExpiration = () -> alertExpirationService(a);
        // The three listeners are wrapped in DoubleCheck here, so each is made once for this room
        // graph; the chat event buffer is the connection's shared one.
        return new app.call.CallPresenterProvider(this, room, module, chatEventProvider, messagePacketListener, messageReader,
                DoubleCheck.provider(() -> new app.chat.muc.MucParticipantListener(a.localContactServiceProvider.get(), a.contactRepositoryProvider.get(),
                        muc, a.messageRepositoryProvider.get(), a.conversationRepositoryProvider.get(), lastKnownOccupantsUpdaterProvider.get())),
                DoubleCheck.provider(() -> new app.chat.muc.MucUserStatusListener(muc, mucConversationManagerProvider.get(), alertExpiration.get(),
                        a.conversationRepositoryProvider.get(), a.localContactServiceProvider.get(), a.loggerProvider.get())),
                DoubleCheck.provider(() -> new app.conversation.update.PatientLinkJoinListener(a.conversationRepositoryProvider.get(),
                        a.localContactServiceProvider.get(), muc, new app.conversation.update.PatientLinkXmppService(connectionProvider.get(),
                                new app.conversation.update.LinkPatientConfig(), new app.patient.link.iq.factory.LinkMucPatientRequestFactory(connectionProvider.get())))));
    }

    /** Connection management (modes, reconnection, Wi-Fi lock), started once the session is up. */
    public app.connection.mode.ConnectionModeManager getAdapter() {
        // One manager for the graph, made on first call.
        return connectionModeManagerProvider.get();
    }

    public app.di.core.providers.MyGroupsComponent withModule(app.chat.info.FragmentModule fragmentModule, app.di.core.providers.MyGroupsViewRef viewRefModule) {
        return new app.di.core.providers.MyGroupsComponentImpl(this, fragmentModule, viewRefModule);
    }

    public app.settings2.SessionComponentHolder createStreamSession(app.chat.info.FragmentModule fragmentModule, app.settings2.SettingsFragmentHolder holder) {
        return new app.settings2.SessionComponentHolder(this, fragmentModule, holder);
    }

    public app.inbox.settab.SetTabComponentImpl provideSetTabComponent(app.inbox.settab.SetTabInput setTabInput) {
        return new app.inbox.settab.SetTabComponentImpl(this, setTabInput);
    }

    /** The recent-duration screen's graph. */
    public app.ui.recentduration.RecentDurationComponentImpl createPingTask(app.ui.recentduration.RecentDurationDefaults defaults) {
        return new app.ui.recentduration.RecentDurationComponentImpl(this, defaults);
    }

    /** The connection's task manager over its 17 tasks; ConnectTask starts it once the session is up. */
    public ConnectionTaskManager connectionTaskManager() {
        // Returns whatever the unscoped task manager provider builds on this call.
        return connectionTaskManagerProvider.get();
    }

    /** Every listener registered for this connection, collected as one set. */
    public java.util.Set<org.jivesoftware.smack.ConnectionListener> connectionListeners() {
        return supportedFeatureSetProvider.get();
    }

    public app.discovery.ServiceFeaturesUpdater getDataStore() {
        // Not a provider: returns the object the ProvisionHolder already holds.
        return provisionHolder.provider;
    }

    public app.conversation.ChatEventHolder getNetworkInfo() {
        return chatEventHolderProvider.get();
    }

    public app.contacts.db.tasks.PresenceUpdater getPresenceTracker() {
        return presenceUpdaterProvider.get();
    }

    public DeviceRegistration deviceRegistration() {
        return deviceRegistrationProvider.get();
    }

    /**
     * Same scoped registration as deviceRegistration.
     */
    public DeviceRegistration pushRegistration() {
        return deviceRegistrationProvider.get();
    }

    public UserGroupsMessage getSessionState() {
        return userGroupsMessageProvider.get();
    }

    /**
     * The connection's push listeners (signalling services, log upload requests, settings, token, call
     * forwarding, third-party links and the user's location), which the login attaches to the connection.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public app.call.ListenerRegistry getSessionConfig() {
        // Raw types let the listener factories pass through FeatureSetProvider, which filters them
        // with configModule; the log upload and third-party handlers read their scoped providers,
        // so they share those instances.
        Provider listeners = new FeatureSetProvider(configModule, (Provider) new app.call.ClientProvider(
                new app.discovery.signaling.TransportProvider(new app.discovery.signaling.TransportHolderProvider(connectionProvider)),
                () -> new app.log.LogUploadFeature(logUploaderProvider.get(), appComponent.loggerProvider.get()),
                new app.settings2.ServiceFactory(() -> new app.engage.query.ConfigPresenter(serviceNameProvider), settingsProcessorProvider),
                new app.auth.token.FeatureFactory((Provider) new app.auth.token2.TokenAuthFactoryProvider(serviceNameProvider),
                        appComponent.settingsStoreProvider, app.login.ProviderFactory.Holder.instance, appComponent.loggerProvider),
                new app.callforwarding.VibrationModule(appComponent.settingsStoreProvider),
                () -> new app.thirdparty2.ThirdPartyRequestHandler(thirdPartyRequestStateProvider.get()),
                new app.factory.model.UserLocationServiceFactory(new app.factory.model.UserLocationRepositoryFactory(
                        appComponent.contentChangeNotifierProvider, appComponent.databaseHelperProvider, appComponent.loggerProvider),
                        appComponent.deviceInformationProvider, appComponent.loggerProvider)));
        // A new registry is built on each call; only the scoped parts it reaches are shared
        // between calls.
        return (app.call.ListenerRegistry) new app.call.SessionProvider2(listeners, connectionProvider).get();
    }

    /**
     * A message listener over this connection's stores and listeners, for messages that the given
     * readers resolve to their conversation and display (the connection's own, or a room's).
     */
    public app.conversation.MessagePacketListener newMessagePacketListener(app.engage.delivery.LookupResolver conversationReader,
            app.engage.delivery.DeliveryDateResolver messageReader) {
        // Each call makes a new listener, but the real-time listeners and deliverers come from
        // scoped providers, so all listeners built here share them; context repositories and
        // coordinator are fresh.
        return new app.conversation.MessagePacketListener(conversationReader, appComponent.conversationRepositoryProvider.get(),
                appComponent.loggerProvider.get(), messageReader, appComponent.messageRepositoryProvider.get(),
                realTimeListenersProvider.get(), messageDeliverersProvider.get(), contextRepositoriesProvider.get(),
                acknowledgementCoordinatorProvider.get());
    }

    public app.chat.joined.ChatManager getCarbonListener() {
        return chatManagerProvider.get();
    }

    public app.alert.cap.Registry createRosterEntry(app.alert.cap.ModuleScope moduleScope) {
        // Builds a new registry on each call, over this graph's chat event, chat manager, message
        // listener and conversation dependency providers.
        return new app.service.inject.component.RegistryComponent(moduleScope, chatEventProvider, chatManagerProvider,
                messagePacketListenerProvider, conversationDependenciesProvider);
    }

    public app.bookmarks.BookmarkService getSecureStorage() {
        return bookmarkServiceProvider.get();
    }

    public app.conversation.ConversationService getAccountStore() {
        return conversationServiceProvider.get();
    }

    public app.injection.AppComponentImpl.ActivityComponentImpl.InboxSearchComponentImpl createEndpointConnection(
            app.chat.info.FragmentModule fragmentModule, app.inbox.search.SearchFragmentHolder searchFragmentHolder) {
        // Builds a new AppComponentImpl around this graph on each call, then the activity graph
        // and the inbox search graph over it.
        return new app.injection.AppComponentImpl.ActivityComponentImpl.InboxSearchComponentImpl(
                new app.injection.AppComponentImpl.ActivityComponentImpl(new app.injection.AppComponentImpl(this)),
                fragmentModule, searchFragmentHolder);
    }
}
