package app.connection;

import app.alerts.details.AlertDetailsComponent;
import app.alerts.details.AlertDetailsModule;
import app.call.AppComponent2;
import app.calls.CallComponent;
import app.calls.CallModule;
import app.chat.ChatComponent;
import app.chat.ChatListComponent;
import app.chat.ChatListModule;
import app.chat.info.ChatInfoComponent;
import app.chat.info.ChatInfoModule;
import app.chat.info.FragmentModule;
import app.chat.media.picker.MediaPickerComponent;
import app.chat.media.picker.MediaPickerModule;
import app.chat.media.preview.MediaPreviewComponent;
import app.chat.media.preview.MediaPreviewModule;
import app.chat.members.ChatMembersComponent;
import app.chat.members.ChatMembersModule;
import app.chat.room.ChatRoomComponent;
import app.chat.room.ChatRoomModule;
import app.connection.status.ConnectionStatusManager;
import app.contacts.details.ContactDetailsComponent;
import app.contacts.details.ContactDetailsModule;
import app.conversation.ChatModule;
import app.delivery.DeliveryModule;
import app.discovery.ProvisionHolder;
import app.groups.members.GroupMembersComponent;
import app.groups.members.GroupMembersModule;
import app.io.provider.UriFileOpener;
import app.io.provider.UriFileOpenerFactory;
import app.location.LocationComponent;
import app.location.LocationModule;
import app.login.ActivityModule;
import app.media.cache.CacheDirectoryResolver;
import app.media.cache.ImageCacheDirProvider;
import app.media.cache.MediaManager;
import app.media.cache.MediaManagerProvider;
import app.patients.PatientWorkspaceModule;
import app.patients.list.PatientListComponent;
import app.patients.list.PatientListModule;
import app.patients.sync.PatientSyncService;
import app.patients.workspace.PatientWorkspaceComponent;
import app.presence.PresenceComponent;
import app.presence.PresenceModule;
import app.presence.PresenceStatusComponent;
import app.presence.PresenceStatusModule;
import app.search.SearchComponent;
import app.search.SearchModule;
import app.search.SearchResultsComponent;
import app.search.SearchResultsModule;
import app.settings.notifications.NotificationSettingsComponent;
import app.settings.notifications.NotificationSettingsModule;
import app.status.details.StatusRepository;
import app.ui.MainComponent;
import app.ui.MainModule;
import app.ui.directory.DirectoryComponent;
import app.ui.directory.DirectoryModule;
import app.ui.inbox.InboxComponent;
import app.ui.inbox.InboxModule;
import app.ui.inbox.InboxRibbonComponent;
import app.ui.inbox.InboxRibbonModule;
import app.ui.inbox.filter.InboxFilterComponent;
import app.ui.inbox.filter.InboxFilterModule;
import app.ui.inbox.filter.list.FilterEditComponent;
import app.ui.inbox.filter.list.FilterEditModule;
import app.ui.inbox.filter.list.FilterListComponent;
import app.ui.inbox.filter.list.FilterListModule;
import app.ui.inbox.filter.tabs.FilterTabsComponent;
import app.ui.inbox.filter.tabs.FilterTabsModule;
import app.ui.settings.SettingsComponent;
import app.ui.settings.SettingsModule;
import app.units.UnitRepository;
import app.units.UnitsComponent;
import app.units.UnitsModule;
import app.units.coverage.CoverageComponent;
import app.units.coverage.CoverageModule;
import app.xmpp.XmppPresenceManager;
import app.xmpp.messaging.ChatStateManager;
import app.xmpp.messaging.MessageManager;
import app.xmpp.messaging.archive.ArchiveManager;
import app.xmpp.messaging.delivery.MessageQueueModule;
import app.xmpp.messaging.delivery.MessageRetryComponent;
import app.xmpp.messaging.delivery.MessageRetryModule;
import app.xmpp.messaging.delivery.MessageSenderComponent;
import app.xmpp.messaging.delivery.MessageSenderModule;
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
 * application-scoped providers from the AppComponent2 it was created from. Child components hold
 * their modules and reach the shared providers through their xmppComponent field.
 */
public final class DaggerXmppComponent {
    public final AppComponent2 appComponent;
    public final ChatModule chatModule;
    public final DeliveryModule deliveryModule;
    public final ProvisionHolder provisionHolder;
    public final ConfigModule configModule;

    public Provider<t0> connectionProvider;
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
        this.connectionProvider = new ConfigProvider(configModule);
        this.mediaCacheDirectoryProvider = DoubleCheck.provider(new ImageCacheDirProvider(new CacheDirectoryResolver(),
                appComponent.contextProvider));
        this.uriFileOpenerProvider = UriFileOpenerFactory.InstanceHolder.INSTANCE;
        this.mediaManagerProvider = DoubleCheck.provider(new MediaManagerProvider(mediaCacheDirectoryProvider,
                appComponent.cryptoProvider, appComponent.databaseHelperProvider, uriFileOpenerProvider, connectionProvider));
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
    }

    public t0 connection() {
        return connectionProvider.get();
    }

    public MediaManager mediaManager() {
        return mediaManagerProvider.get();
    }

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

    public SearchComponent searchComponent(ActivityModule activityModule, SearchModule searchModule) {
        return new SearchComponentImpl(this, activityModule, searchModule);
    }

    public MediaPreviewComponent mediaPreviewComponent(MediaPreviewModule mediaPreviewModule) {
        return new MediaPreviewComponentImpl(this, mediaPreviewModule);
    }

    public ChatComponent chatComponent(FragmentModule fragmentModule, ChatModule chatModule) {
        return new ChatComponentImpl(this, fragmentModule, chatModule);
    }

    public InboxFilterComponent inboxFilterComponent(FragmentModule fragmentModule, InboxFilterModule inboxFilterModule) {
        return new InboxFilterComponentImpl(this, fragmentModule, inboxFilterModule);
    }

    public FilterListComponent filterListComponent(FragmentModule fragmentModule, FilterListModule filterListModule) {
        return new FilterListComponentImpl(this, fragmentModule, filterListModule);
    }

    public UnitsComponent unitsComponent(FragmentModule fragmentModule, UnitsModule unitsModule) {
        return new UnitsComponentImpl(this, fragmentModule, unitsModule);
    }

    public FilterEditComponent filterEditComponent(ActivityModule activityModule, FilterEditModule filterEditModule) {
        return new FilterEditComponentImpl(this, activityModule, filterEditModule);
    }

    public GroupMembersComponent groupMembersComponent(FragmentModule fragmentModule, GroupMembersModule groupMembersModule) {
        return new GroupMembersComponentImpl(this, fragmentModule, groupMembersModule);
    }

    public InboxComponent inboxComponent(ActivityModule activityModule, InboxModule inboxModule) {
        return new InboxComponentImpl(this, activityModule, inboxModule);
    }

    public ChatInfoComponent chatInfoComponent(FragmentModule fragmentModule, ChatInfoModule chatInfoModule) {
        return new ChatInfoComponentImpl(this, fragmentModule, chatInfoModule);
    }

    public ContactDetailsComponent contactDetailsComponent(FragmentModule fragmentModule, ContactDetailsModule contactDetailsModule) {
        return new ContactDetailsComponentImpl(this, fragmentModule, contactDetailsModule);
    }

    public MainComponent mainComponent(ActivityModule activityModule, MainModule mainModule) {
        return new MainComponentImpl(this, activityModule, mainModule);
    }

    public DirectoryComponent directoryComponent(ActivityModule activityModule, DirectoryModule directoryModule) {
        return new DirectoryComponentImpl(this, activityModule, directoryModule);
    }

    public MessageRetryComponent messageRetryComponent(MessageRetryModule messageRetryModule) {
        return new MessageRetryComponentImpl(this, messageRetryModule);
    }

    public PatientListComponent patientListComponent(ActivityModule activityModule, PatientListModule patientListModule) {
        return new PatientListComponentImpl(this, activityModule, patientListModule);
    }

    public SettingsComponent settingsComponent(ActivityModule activityModule, SettingsModule settingsModule) {
        return new SettingsComponentImpl(this, activityModule, settingsModule);
    }

    public AlertDetailsComponent alertDetailsComponent(FragmentModule fragmentModule, AlertDetailsModule alertDetailsModule) {
        return new AlertDetailsComponentImpl(this, fragmentModule, alertDetailsModule);
    }

    public ChatRoomComponent chatRoomComponent(FragmentModule fragmentModule, ChatRoomModule chatRoomModule) {
        return new ChatRoomComponentImpl(this, fragmentModule, chatRoomModule);
    }

    public MediaPickerComponent mediaPickerComponent(MediaPickerModule mediaPickerModule) {
        return new MediaPickerComponentImpl(this, mediaPickerModule);
    }

    public ChatListComponent chatListComponent(FragmentModule fragmentModule, ChatListModule chatListModule) {
        return new ChatListComponentImpl(this, fragmentModule, chatListModule);
    }

    public CoverageComponent coverageComponent(CoverageModule coverageModule) {
        return new CoverageComponentImpl(this, coverageModule);
    }

    public ChatMembersComponent chatMembersComponent(FragmentModule fragmentModule, ChatMembersModule chatMembersModule) {
        return new ChatMembersComponentImpl(this, fragmentModule, chatMembersModule);
    }

    public LocationComponent locationComponent(ActivityModule activityModule, LocationModule locationModule) {
        return new LocationComponentImpl(this, activityModule, locationModule);
    }

    public PresenceComponent presenceComponent(FragmentModule fragmentModule, PresenceModule presenceModule) {
        return new PresenceComponentImpl(this, fragmentModule, presenceModule);
    }

    public PresenceStatusComponent presenceStatusComponent(FragmentModule fragmentModule, PresenceStatusModule presenceStatusModule) {
        return new PresenceStatusComponentImpl(this, fragmentModule, presenceStatusModule);
    }

    public SearchResultsComponent searchResultsComponent(ActivityModule activityModule, SearchResultsModule searchResultsModule) {
        return new SearchResultsComponentImpl(this, activityModule, searchResultsModule);
    }

    public PatientWorkspaceComponent patientWorkspaceComponent(FragmentModule fragmentModule, PatientWorkspaceModule patientWorkspaceModule) {
        return new PatientWorkspaceComponentImpl(this, fragmentModule, patientWorkspaceModule);
    }

    public CallComponent callComponent(FragmentModule fragmentModule, CallModule callModule) {
        return new CallComponentImpl(this, fragmentModule, callModule);
    }

    public MessageSenderComponent messageSenderComponent(MessageSenderModule messageSenderModule, MessageQueueModule messageQueueModule) {
        return new MessageSenderComponentImpl(this, messageSenderModule, messageQueueModule);
    }

    public FilterTabsComponent filterTabsComponent(FragmentModule fragmentModule, FilterTabsModule filterTabsModule) {
        return new FilterTabsComponentImpl(this, fragmentModule, filterTabsModule);
    }

    public NotificationSettingsComponent notificationSettingsComponent(NotificationSettingsModule notificationSettingsModule) {
        return new NotificationSettingsComponentImpl(this, notificationSettingsModule);
    }

    public InboxRibbonComponent inboxRibbonComponent(ActivityModule activityModule, InboxRibbonModule inboxRibbonModule) {
        return new InboxRibbonComponentImpl(this, activityModule, inboxRibbonModule);
    }

    /**
     * The SearchComponent child component: its modules and the connection graph it was created from.
     */
    public static final class SearchComponentImpl implements SearchComponent {
        public final DaggerXmppComponent xmppComponent;
        public final ActivityModule activityModule;
        public final SearchModule searchModule;

        public SearchComponentImpl(DaggerXmppComponent xmppComponent, ActivityModule activityModule, SearchModule searchModule) {
            this.xmppComponent = xmppComponent;
            this.activityModule = activityModule;
            this.searchModule = searchModule;
        }
    }

    /**
     * The MediaPreviewComponent child component: its modules and the connection graph it was created from.
     */
    public static final class MediaPreviewComponentImpl implements MediaPreviewComponent {
        public final DaggerXmppComponent xmppComponent;
        public final MediaPreviewModule mediaPreviewModule;

        public MediaPreviewComponentImpl(DaggerXmppComponent xmppComponent, MediaPreviewModule mediaPreviewModule) {
            this.xmppComponent = xmppComponent;
            this.mediaPreviewModule = mediaPreviewModule;
        }
    }

    /**
     * The ChatComponent child component: its modules and the connection graph it was created from.
     */
    public static final class ChatComponentImpl implements ChatComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final ChatModule chatModule;

        public ChatComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, ChatModule chatModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.chatModule = chatModule;
        }
    }

    /**
     * The InboxFilterComponent child component: its modules and the connection graph it was created from.
     */
    public static final class InboxFilterComponentImpl implements InboxFilterComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final InboxFilterModule inboxFilterModule;

        public InboxFilterComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, InboxFilterModule inboxFilterModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.inboxFilterModule = inboxFilterModule;
        }
    }

    /**
     * The FilterListComponent child component: its modules and the connection graph it was created from.
     */
    public static final class FilterListComponentImpl implements FilterListComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final FilterListModule filterListModule;

        public FilterListComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, FilterListModule filterListModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.filterListModule = filterListModule;
        }
    }

    /**
     * The UnitsComponent child component: its modules and the connection graph it was created from.
     */
    public static final class UnitsComponentImpl implements UnitsComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final UnitsModule unitsModule;

        public UnitsComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, UnitsModule unitsModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.unitsModule = unitsModule;
        }
    }

    /**
     * The FilterEditComponent child component: its modules and the connection graph it was created from.
     */
    public static final class FilterEditComponentImpl implements FilterEditComponent {
        public final DaggerXmppComponent xmppComponent;
        public final ActivityModule activityModule;
        public final FilterEditModule filterEditModule;

        public FilterEditComponentImpl(DaggerXmppComponent xmppComponent, ActivityModule activityModule, FilterEditModule filterEditModule) {
            this.xmppComponent = xmppComponent;
            this.activityModule = activityModule;
            this.filterEditModule = filterEditModule;
        }
    }

    /**
     * The GroupMembersComponent child component: its modules and the connection graph it was created from.
     */
    public static final class GroupMembersComponentImpl implements GroupMembersComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final GroupMembersModule groupMembersModule;

        public GroupMembersComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, GroupMembersModule groupMembersModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.groupMembersModule = groupMembersModule;
        }
    }

    /**
     * The InboxComponent child component: its modules and the connection graph it was created from.
     */
    public static final class InboxComponentImpl implements InboxComponent {
        public final DaggerXmppComponent xmppComponent;
        public final ActivityModule activityModule;
        public final InboxModule inboxModule;

        public InboxComponentImpl(DaggerXmppComponent xmppComponent, ActivityModule activityModule, InboxModule inboxModule) {
            this.xmppComponent = xmppComponent;
            this.activityModule = activityModule;
            this.inboxModule = inboxModule;
        }
    }

    /**
     * The ChatInfoComponent child component: its modules and the connection graph it was created from.
     */
    public static final class ChatInfoComponentImpl implements ChatInfoComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final ChatInfoModule chatInfoModule;

        public ChatInfoComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, ChatInfoModule chatInfoModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.chatInfoModule = chatInfoModule;
        }
    }

    /**
     * The ContactDetailsComponent child component: its modules and the connection graph it was created from.
     */
    public static final class ContactDetailsComponentImpl implements ContactDetailsComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final ContactDetailsModule contactDetailsModule;

        public ContactDetailsComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, ContactDetailsModule contactDetailsModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.contactDetailsModule = contactDetailsModule;
        }
    }

    /**
     * The MainComponent child component: its modules and the connection graph it was created from.
     */
    public static final class MainComponentImpl implements MainComponent {
        public final DaggerXmppComponent xmppComponent;
        public final ActivityModule activityModule;
        public final MainModule mainModule;

        public MainComponentImpl(DaggerXmppComponent xmppComponent, ActivityModule activityModule, MainModule mainModule) {
            this.xmppComponent = xmppComponent;
            this.activityModule = activityModule;
            this.mainModule = mainModule;
        }
    }

    /**
     * The DirectoryComponent child component: its modules and the connection graph it was created from.
     */
    public static final class DirectoryComponentImpl implements DirectoryComponent {
        public final DaggerXmppComponent xmppComponent;
        public final ActivityModule activityModule;
        public final DirectoryModule directoryModule;

        public DirectoryComponentImpl(DaggerXmppComponent xmppComponent, ActivityModule activityModule, DirectoryModule directoryModule) {
            this.xmppComponent = xmppComponent;
            this.activityModule = activityModule;
            this.directoryModule = directoryModule;
        }
    }

    /**
     * The MessageRetryComponent child component: its modules and the connection graph it was created from.
     */
    public static final class MessageRetryComponentImpl implements MessageRetryComponent {
        public final DaggerXmppComponent xmppComponent;
        public final MessageRetryModule messageRetryModule;

        public MessageRetryComponentImpl(DaggerXmppComponent xmppComponent, MessageRetryModule messageRetryModule) {
            this.xmppComponent = xmppComponent;
            this.messageRetryModule = messageRetryModule;
        }
    }

    /**
     * The PatientListComponent child component: its modules and the connection graph it was created from.
     */
    public static final class PatientListComponentImpl implements PatientListComponent {
        public final DaggerXmppComponent xmppComponent;
        public final ActivityModule activityModule;
        public final PatientListModule patientListModule;

        public PatientListComponentImpl(DaggerXmppComponent xmppComponent, ActivityModule activityModule, PatientListModule patientListModule) {
            this.xmppComponent = xmppComponent;
            this.activityModule = activityModule;
            this.patientListModule = patientListModule;
        }
    }

    /**
     * The SettingsComponent child component: its modules and the connection graph it was created from.
     */
    public static final class SettingsComponentImpl implements SettingsComponent {
        public final DaggerXmppComponent xmppComponent;
        public final ActivityModule activityModule;
        public final SettingsModule settingsModule;

        public SettingsComponentImpl(DaggerXmppComponent xmppComponent, ActivityModule activityModule, SettingsModule settingsModule) {
            this.xmppComponent = xmppComponent;
            this.activityModule = activityModule;
            this.settingsModule = settingsModule;
        }
    }

    /**
     * The AlertDetailsComponent child component: its modules and the connection graph it was created from.
     */
    public static final class AlertDetailsComponentImpl implements AlertDetailsComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final AlertDetailsModule alertDetailsModule;

        public AlertDetailsComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, AlertDetailsModule alertDetailsModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.alertDetailsModule = alertDetailsModule;
        }
    }

    /**
     * The ChatRoomComponent child component: its modules and the connection graph it was created from.
     */
    public static final class ChatRoomComponentImpl implements ChatRoomComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final ChatRoomModule chatRoomModule;

        public ChatRoomComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, ChatRoomModule chatRoomModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.chatRoomModule = chatRoomModule;
        }
    }

    /**
     * The MediaPickerComponent child component: its modules and the connection graph it was created from.
     */
    public static final class MediaPickerComponentImpl implements MediaPickerComponent {
        public final DaggerXmppComponent xmppComponent;
        public final MediaPickerModule mediaPickerModule;

        public MediaPickerComponentImpl(DaggerXmppComponent xmppComponent, MediaPickerModule mediaPickerModule) {
            this.xmppComponent = xmppComponent;
            this.mediaPickerModule = mediaPickerModule;
        }
    }

    /**
     * The ChatListComponent child component: its modules and the connection graph it was created from.
     */
    public static final class ChatListComponentImpl implements ChatListComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final ChatListModule chatListModule;

        public ChatListComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, ChatListModule chatListModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.chatListModule = chatListModule;
        }
    }

    /**
     * The CoverageComponent child component: its modules and the connection graph it was created from.
     */
    public static final class CoverageComponentImpl implements CoverageComponent {
        public final DaggerXmppComponent xmppComponent;
        public final CoverageModule coverageModule;

        public CoverageComponentImpl(DaggerXmppComponent xmppComponent, CoverageModule coverageModule) {
            this.xmppComponent = xmppComponent;
            this.coverageModule = coverageModule;
        }
    }

    /**
     * The ChatMembersComponent child component: its modules and the connection graph it was created from.
     */
    public static final class ChatMembersComponentImpl implements ChatMembersComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final ChatMembersModule chatMembersModule;

        public ChatMembersComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, ChatMembersModule chatMembersModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.chatMembersModule = chatMembersModule;
        }
    }

    /**
     * The LocationComponent child component: its modules and the connection graph it was created from.
     */
    public static final class LocationComponentImpl implements LocationComponent {
        public final DaggerXmppComponent xmppComponent;
        public final ActivityModule activityModule;
        public final LocationModule locationModule;

        public LocationComponentImpl(DaggerXmppComponent xmppComponent, ActivityModule activityModule, LocationModule locationModule) {
            this.xmppComponent = xmppComponent;
            this.activityModule = activityModule;
            this.locationModule = locationModule;
        }
    }

    /**
     * The PresenceComponent child component: its modules and the connection graph it was created from.
     */
    public static final class PresenceComponentImpl implements PresenceComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final PresenceModule presenceModule;

        public PresenceComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, PresenceModule presenceModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.presenceModule = presenceModule;
        }
    }

    /**
     * The PresenceStatusComponent child component: its modules and the connection graph it was created from.
     */
    public static final class PresenceStatusComponentImpl implements PresenceStatusComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final PresenceStatusModule presenceStatusModule;

        public PresenceStatusComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, PresenceStatusModule presenceStatusModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.presenceStatusModule = presenceStatusModule;
        }
    }

    /**
     * The SearchResultsComponent child component: its modules and the connection graph it was created from.
     */
    public static final class SearchResultsComponentImpl implements SearchResultsComponent {
        public final DaggerXmppComponent xmppComponent;
        public final ActivityModule activityModule;
        public final SearchResultsModule searchResultsModule;

        public SearchResultsComponentImpl(DaggerXmppComponent xmppComponent, ActivityModule activityModule, SearchResultsModule searchResultsModule) {
            this.xmppComponent = xmppComponent;
            this.activityModule = activityModule;
            this.searchResultsModule = searchResultsModule;
        }
    }

    /**
     * The PatientWorkspaceComponent child component: its modules and the connection graph it was created from.
     */
    public static final class PatientWorkspaceComponentImpl implements PatientWorkspaceComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final PatientWorkspaceModule patientWorkspaceModule;

        public PatientWorkspaceComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, PatientWorkspaceModule patientWorkspaceModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.patientWorkspaceModule = patientWorkspaceModule;
        }
    }

    /**
     * The CallComponent child component: its modules and the connection graph it was created from.
     */
    public static final class CallComponentImpl implements CallComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final CallModule callModule;

        public CallComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, CallModule callModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.callModule = callModule;
        }
    }

    /**
     * The MessageSenderComponent child component: its modules and the connection graph it was created from.
     */
    public static final class MessageSenderComponentImpl implements MessageSenderComponent {
        public final DaggerXmppComponent xmppComponent;
        public final MessageSenderModule messageSenderModule;
        public final MessageQueueModule messageQueueModule;

        public MessageSenderComponentImpl(DaggerXmppComponent xmppComponent, MessageSenderModule messageSenderModule, MessageQueueModule messageQueueModule) {
            this.xmppComponent = xmppComponent;
            this.messageSenderModule = messageSenderModule;
            this.messageQueueModule = messageQueueModule;
        }
    }

    /**
     * The FilterTabsComponent child component: its modules and the connection graph it was created from.
     */
    public static final class FilterTabsComponentImpl implements FilterTabsComponent {
        public final DaggerXmppComponent xmppComponent;
        public final FragmentModule fragmentModule;
        public final FilterTabsModule filterTabsModule;

        public FilterTabsComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, FilterTabsModule filterTabsModule) {
            this.xmppComponent = xmppComponent;
            this.fragmentModule = fragmentModule;
            this.filterTabsModule = filterTabsModule;
        }
    }

    /**
     * The NotificationSettingsComponent child component: its modules and the connection graph it was created from.
     */
    public static final class NotificationSettingsComponentImpl implements NotificationSettingsComponent {
        public final DaggerXmppComponent xmppComponent;
        public final NotificationSettingsModule notificationSettingsModule;

        public NotificationSettingsComponentImpl(DaggerXmppComponent xmppComponent, NotificationSettingsModule notificationSettingsModule) {
            this.xmppComponent = xmppComponent;
            this.notificationSettingsModule = notificationSettingsModule;
        }
    }

    /**
     * The InboxRibbonComponent child component: its modules and the connection graph it was created from.
     */
    public static final class InboxRibbonComponentImpl implements InboxRibbonComponent {
        public final DaggerXmppComponent xmppComponent;
        public final ActivityModule activityModule;
        public final InboxRibbonModule inboxRibbonModule;

        public InboxRibbonComponentImpl(DaggerXmppComponent xmppComponent, ActivityModule activityModule, InboxRibbonModule inboxRibbonModule) {
            this.xmppComponent = xmppComponent;
            this.activityModule = activityModule;
            this.inboxRibbonModule = inboxRibbonModule;
        }
    }
}
