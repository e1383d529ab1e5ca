/*
 * Drives the app's XMPP login and logout around one shared connection. During login the steps run
 * in order: connect opens the socket and waits for TLS or a certificate failure, initializeSession
 * and configureConnection prepare the connection and attach listeners and Rx pipelines,
 * authenticate signs in with a password or a token, setupComponents rebuilds the message handlers,
 * and completeLogin runs the post-authentication checks and loading phases. Progress is reported
 * as ConnectionState values through an ObservableEmitter, and any failure is thrown as a
 * ConnectionServiceException that carries a state and a string resource. The instance fields hold
 * the live connection and the listeners registered on it, so that disconnect can detach each one,
 * dispose the subscriptions, record the network status and clear the cached session data.
 */
package app.connection;

import org.jivesoftware.smack.util.StringUtils;

import org.jivesoftware.smack.packet.PacketExtension;

import org.jivesoftware.smack.packet.IQ;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import app.call.AppComponent2;
import app.call.StopForegroundEvent;
import app.call.XmppConnectionListener;
import app.call.Conversation;
import app.call.ListenerRegistry;
import app.XmppServiceHelper;
import app.alerts.Contact;
import app.alerts.DatabaseHelper;
import app.audio.Ringer;
import app.bookmarks.BookmarkService;
import app.broadcast.receiver.BroadcastManager;
import app.alert2.EmptyListPredicate;
import app.conversation.ChatEvent;
import callforwarding.xml.CallForwardingOptions;
import callforwarding.xml.CallForwardingSettings;
import app.certificate.FallbackTrustManager;
import app.certificate.TrustStore;
import app.certificate.ValidationFailures;
import app.conversation.ChatEventHolder;
import app.conversation.ConversationMessageHandler;
import app.conversation.ConversationService;
import app.conversation.RunnableListConsumer;
import app.message.carbon.ReceivedCarbonListener;
import app.message.carbon.SentCarbonListener;
import app.chat.context.query.ForwardedResultHandler;
import app.chat.joined.ChatManager;
import app.chat.muc.MucConversationManager;
import app.conversation.cursor.NotificationStatus;
import app.config.DeviceSecurityPolicy;
import app.connection.mode.ConnectionModeManager;
import app.connection.mode.ModeManager;
import app.contact.cache.ContactCache;
import app.contact.cache.ContactRepository;
import app.contact.cache.ContactResources;
import app.contact.cache.LocalContactService;
import app.content.rx.ContentChangeNotifier;
import app.actionpanel.ResultIgnoringConsumer;
import app.conversation.list.MissedDeclinedCallsList;
import app.conversation.settings.RemoteSettingsLoader;
import app.conversation.settings.SettingsConsumer;
import app.conversation.settings.SettingsErrorConsumer;
import app.conversation.settings.SettingsErrorFallback;
import app.conversation.settings.SettingsRequestSupplier;
import app.conversation.settings.SettingsResponseMapper;
import app.conversation.settings.SettingsResponseMatcher;
import app.conversation.settings.SettingsSubscribeAction;
import app.conversation.settings.request.SettingsRequest;
import app.coverage2.CoverageMessageHandler;
import app.coverage2.CoverageServiceHelper;
import app.crash.CrashReporter;
import app.device.config.EngageBroadcastManager;
import app.device.network.DeviceInformation;
import app.device.text.TextUtil;
import app.firebase.messaging.FirebaseTokenManager;
import app.firebase.messaging.TokenFetchTask;
import app.handlers.CompositeHandler;
import app.handlers.MessageHandler;
import app.handlers.ServiceDependencies;
import app.handlers.XmppServiceMessageHandler;
import app.log.ErrorLogConsumer;
import app.log.Logger2;
import app.login.ConnectionState;
import app.login.XjwtProtocolOrder;
import app.login.check.LoginPrerequisites;
import app.media.cache.MediaManager;
import app.media.cache.MediaMessageHandler;
import app.media.callback.MediaCallbackFactory;
import app.media.callbacks.DownloadEnv;
import app.media.callbacks.MediaCallbackRegistry;
import app.media.callbacks.MediaDownloadHost;
import app.member.service.MemberMessageHandler;
import app.member.service.MemberRequestSender;
import app.roster.query.factory.GroupMembersQueryFactory;
import app.roster.query.factory.PatientMembersQueryFactory;
import app.roster.query.factory.UnitMembersQueryFactory;
import app.notify2.ServiceNotificationService;
import app.conversation.model.PatientDetailsService;
import app.conversation.model.PatientRequestHandler;
import app.patient.details.iq.factory.PatientDetailsIqFactory;
import app.conversation.update.LinkPatientConfig;
import app.conversation.update.PatientConversationDependencies;
import app.conversation.update.PatientLinkXmppService;
import app.patient.link.iq.factory.LinkMucPatientRequestFactory;
import app.contacts.db.tasks.PresenceHandler;
import app.contacts.db.tasks.PresenceUpdater;
import app.presenter.PerformanceMonitor;
import app.presenter.TraceErrorType;
import app.presenter.TraceEvent;
import app.discovery.ServiceFeaturesUpdater;
import app.settings.PreferenceHelper;
import app.settings.PreferenceRepository;
import app.settings.PutIntEdit;
import app.settings.SamlConfigurationData;
import app.settings.SettingsStore;
import app.directory2.GroupMembershipRepository;
import app.chat.ui.DraftStore;
import app.alert.AlertLoggingBase;
import app.util.EmptyBase;
import app.util.NetworkAddressResolver;
import app.util.NullableUtilsKt;
import app.util.XmppStateFormatter;

import com.syvario.uc.R;
import com.syvario.uc.service.connection.ConnectionServiceException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

import org.jivesoftware.smack.XMPPException;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class ConnectionService {
    /**
     * Live connection for the current session; disconnect reads it to detach listeners and then
     * sets it to null, so a second disconnect skips the connection teardown.
     */
    public xmpp.reconnect.t0 connection;
    public BookmarkService bookmarkService;
    public PresenceHandler presenceHandler;
    public MucConversationManager mucConversationManager;
    public ChatManager chatManager;
    public XmppComponent connectionComponent;
    public ConnectionModeManager connectionModeManager;
    public BroadcastManager pushManager;
    /**
     * Start of the login in epoch milliseconds. completeLogin measures its 19000 ms bookmark and
     * message budget from this value, so it must be set before that method runs.
     */
    public long startTime;
    /**
     * Handlers that disconnect removes from dispatcher and then clears, so handlers from an old
     * session are not left in the dispatcher.
     */
    public final List<MessageHandler> initTasks = new ArrayList<>();
    /**
     * Disposed in disconnect. A disposed CompositeDisposable immediately disposes anything added
     * to it later, so a new login needs a fresh instance in this field.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Connection listeners that disconnect removes from the connection. It should hold the same
     * listeners that configureConnection added; while it is the default empty set, that removal
     * loop does nothing.
     */
    public Set<org.jivesoftware.smack.ConnectionListener> presences = Collections.emptySet();
    public final ValidationFailures preferences;
    public final CompositeHandler dispatcher;
    public final XmppConnectionComponentService statusNotifier;
    public final Context context;
    public final DatabaseHelper storage;
    public final ServiceDependencies connectionOptions;
    public final LocalContactService avatarManager;
    public final PreferenceHelper deviceStatus;
    public final SettingsStore keyValueStore;
    public final ClientIdentifierBuilder resourceProvider;
    public final ServiceNotificationService notificationHelper;
    public final Set<ConnectionListener> listeners;
    public final XmppConnectionFactory rosterManager;
    public final TrustStore deviceSettings;
    public final DeviceInformation pushRegistry;
    public final FirebaseTokenManager fcmTokenManager;
    public final AppComponent2 conversationStore;
    public final Conversation eventBus;
    public final FallbackTrustManager serviceHelper;
    public final Logger2 logger;
    public final CredentialCallbackHandler userSession;
    public final XjwtProtocolOrder authController;
    public final CrashReporter messageCache;
    public final WifiManager wifiManager;
    public final WifiLockManager stanzaRouter;
    public final Ringer appLifecycle;
    public final DraftStore localStore;
    public final ContactCache notificationQueue;
    public final EngageBroadcastManager badgeManager;
    public final AlertLoggingBase deviceInfo;
    public final MissedDeclinedCallsList bookmarkStore;
    public final NotificationStatus historyState;
    public final ContactResources contactListener;
    public final ContentChangeNotifier eventSource;
    public final PerformanceMonitor authAnalytics;
    public final NetworkAddressResolver networkInfoProvider;
    public final SamlConfigurationData reconnectState;
    public final ContactRepository discoveryHelper;
    public final PasswordPolicy accountStore;
    /**
     * Shared by every MediaDownloadHost that setupComponents creates, so across all sessions at
     * most two media download tasks run at the same time.
     */
    private static final ExecutorService MEDIA_DOWNLOAD_EXECUTOR = Executors.newFixedThreadPool(2);

    /**
     * Only stores the collaborators. No connection work happens until login is subscribed.
     */
    public ConnectionService(ValidationFailures preferences, CompositeHandler dispatcher,
            XmppConnectionComponentService statusNotifier, Context context, DatabaseHelper storage,
            ServiceDependencies connectionOptions, LocalContactService avatarManager, PreferenceHelper deviceStatus,
            SettingsStore keyValueStore, ClientIdentifierBuilder resourceProvider,
            ServiceNotificationService notificationHelper, Set<ConnectionListener> listeners,
            XmppConnectionFactory rosterManager, TrustStore deviceSettings, DeviceInformation pushRegistry,
            FirebaseTokenManager fcmTokenManager, AppComponent2 conversationStore, Conversation eventBus,
            FallbackTrustManager serviceHelper, CredentialCallbackHandler userSession, XjwtProtocolOrder authController,
            CrashReporter messageCache, Logger2 logger, DraftStore localStore, ContactCache notificationQueue,
            Ringer appLifecycle, EngageBroadcastManager badgeManager, WifiManager wifiManager,
            WifiLockManager stanzaRouter, AlertLoggingBase deviceInfo, MissedDeclinedCallsList bookmarkStore,
            NotificationStatus historyState, ContactResources contactListener, ContentChangeNotifier eventSource,
            PerformanceMonitor authAnalytics, NetworkAddressResolver networkInfoProvider,
            SamlConfigurationData reconnectState, ContactRepository discoveryHelper, PasswordPolicy accountStore) {
        this.preferences = preferences;
        this.dispatcher = dispatcher;
        this.statusNotifier = statusNotifier;
        this.context = context;
        this.storage = storage;
        this.connectionOptions = connectionOptions;
        this.avatarManager = avatarManager;
        this.deviceStatus = deviceStatus;
        this.keyValueStore = keyValueStore;
        this.resourceProvider = resourceProvider;
        this.notificationHelper = notificationHelper;
        this.listeners = listeners;
        this.rosterManager = rosterManager;
        this.deviceSettings = deviceSettings;
        this.pushRegistry = pushRegistry;
        this.fcmTokenManager = fcmTokenManager;
        this.conversationStore = conversationStore;
        this.eventBus = eventBus;
        this.serviceHelper = serviceHelper;
        this.logger = logger;
        this.userSession = userSession;
        this.authController = authController;
        this.messageCache = messageCache;
        this.wifiManager = wifiManager;
        this.stanzaRouter = stanzaRouter;
        this.appLifecycle = appLifecycle;
        this.localStore = localStore;
        this.notificationQueue = notificationQueue;
        this.badgeManager = badgeManager;
        this.deviceInfo = deviceInfo;
        this.bookmarkStore = bookmarkStore;
        this.historyState = historyState;
        this.contactListener = contactListener;
        this.eventSource = eventSource;
        this.authAnalytics = authAnalytics;
        this.networkInfoProvider = networkInfoProvider;
        this.reconnectState = reconnectState;
        this.discoveryHelper = discoveryHelper;
        this.accountStore = accountStore;
    }

    /**
     * Opens the connection and blocks until TLS is in use or a certificate validation failure is
     * recorded, with a 10 second limit. Each failure becomes a ConnectionServiceException whose
     * state and message depend on where the process stopped.
     */
    public static void connect(xmpp.reconnect.t0 xmppConnection, EmptyBase options, ValidationFailures validationFailures,
            y1.c.a.c1.f connectionListener, Logger2 logger) throws ConnectionServiceException {
        try {
            // The failure collector is given to the connection before connect(), because the wait
            // loop below decides the outcome from its failures list.
            xmppConnection.a(validationFailures);
            if (connectionListener != null) {
                xmppConnection.b_4.add(connectionListener);
            }
            xmppConnection.connect();
        } catch (XMPPException e) {
            org.jivesoftware.smack.packet.XMPPError error = e.getXMPPError();
            logger.info("ConnectionService", "[XMPPLogin][FailedToConnect]");
            // Only the remote-server-not-found condition maps to the "unreachable" message. Any
            // other XMPPException, including one that carries no XMPPError, falls through to the
            // generic connection-failed message.
            if (error != null && "remote-server-not-found".equals(error.getCondition())) {
                throw new ConnectionServiceException(ConnectionState.CONNECTION_FAILED,
                        R.string.error_message_unreachable);
            }
            throw new ConnectionServiceException(ConnectionState.CONNECTION_FAILED,
                    R.string.error_message_connection_failed);
        }
        try {
            // Wait until the connection is authenticated or certificate validation fails.
            long timeout = TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS);
            long startMillis = System.currentTimeMillis();
            // The loop ends once TLS is active or any validation failure is recorded. It polls
            // every 10 ms, so the 10000 ms limit allows about 1000 passes. An interrupt is
            // swallowed and polling continues.
            while (!xmppConnection.isUsingTLS() && validationFailures.failures.isEmpty()) {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {}
                if (System.currentTimeMillis() - startMillis > timeout) {
                    // The exception is thrown only to reach the catch below, which turns it into
                    // CONNECTION_FAILED.
                    throw new TimeoutException();
                }
            }
        } catch (TimeoutException e) {
            logger.info("ConnectionService", "[XMPPLogin][TimeOut]");
            throw new ConnectionServiceException(ConnectionState.CONNECTION_FAILED,
                    R.string.error_message_connection_failed);
        }
        // This is checked after the loop because the loop can also end on a failure. Even when TLS
        // came up, any recorded failure gives CERTIFICATE_VALIDATION_FAILED.
        if (!validationFailures.failures.isEmpty()) {
            logger.info("ConnectionService", "[XMPPLogin][OtherError]");
            throw new ConnectionServiceException(ConnectionState.CERTIFICATE_VALIDATION_FAILED,
                    R.string.error_message_skip_certificate_validation);
        }
    }

    /**
     * Attaches every per-session listener and Rx pipeline to a connection that is already open.
     * The disposables it fills and the listeners it registers are the ones that disconnect later
     * disposes and removes.
     */
    public static void configureConnection(Logger2 logger, xmpp.reconnect.t0 xmppConnection, CompositeDisposable disposables,
            ChatManager chatManager, MucConversationManager mucConversationManager, PresenceHandler presenceHandler,
            Collection<org.jivesoftware.smack.ConnectionListener> stanzaListeners, ListenerRegistry initializers,
            ForwardedResultHandler forwardedResultHandler, SentCarbonListener sentCarbonListener,
            ReceivedCarbonListener receivedCarbonListener, ChatEventHolder chatEventHolder,
            UserGroupsMessage userGroupsMessage, BookmarkService bookmarkService) {
        io.reactivex.rxjava3.functions.Consumer emptyConsumer = io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer();
        io.reactivex.rxjava3.functions.Action emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
        // Each token listener factory attaches to the connection that the registry holds, before
        // any other listener here is added.
        Iterator<XmppConnectionListener> iterator = initializers.getTokenListenerFactories().iterator();
        while (iterator.hasNext()) {
            iterator.next().attach(initializers.getXmppConnection());
        }
        ChatEvent messageBuffer = chatEventHolder.event;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Chat events that are pushed into this subject are processed in batches instead of one by
        // one.
        io.reactivex.rxjava3.subjects.PublishSubject subject = messageBuffer.queue;
        io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation();
        io.reactivex.rxjava3.internal.util.ArrayListSupplier bufferSupplier = io.reactivex.rxjava3.internal.util.ArrayListSupplier.INSTANCE;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        Objects.requireNonNull(bufferSupplier, "bufferSupplier is null");
        // These checks repeat the argument validation that RxJava's buffer performs, and the count
        // of 100 must be positive.
        io.reactivex.rxjava3.internal.functions.ObjectHelper.verifyPositive(100, "count");
        // Emits a list every 100 ms, or as soon as 100 events have collected, whichever comes
        // first, on the computation scheduler. For example, 250 events within one window give
        // lists of 100 and 100 right away and the remaining 50 when the timer fires. The false
        // argument means the timer is not restarted when a list fills up.
        io.reactivex.rxjava3.core.Observable buffered = subject.buffer(100L, unit, scheduler, 100, bufferSupplier,
                false);
        EmptyListPredicate nonEmpty = EmptyListPredicate.INSTANCE;
        // Each batch is passed through EmptyListPredicate and then handed to RunnableListConsumer
        // on the io scheduler, so the work on a batch runs off the computation thread.
        io.reactivex.rxjava3.core.Observable bufferedMessages = buffered.filter(nonEmpty).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnNext(RunnableListConsumer.INSTANCE);
        ResultIgnoringConsumer bufferedMessageAction = ResultIgnoringConsumer.INSTANCE;
        ErrorLogConsumer errorConsumer = new ErrorLogConsumer<>(logger, "ConnectionService",
                "Couldn't setup BufferedMessageAction");
        // The subscription is kept in disposables so that disconnect stops the batching. Errors
        // are logged under the "Couldn't setup BufferedMessageAction" message and are not
        // rethrown.
        io.reactivex.rxjava3.disposables.Disposable bufferObserver = bufferedMessages.subscribe(bufferedMessageAction, errorConsumer, emptyAction);
        disposables.add(bufferObserver);
        // disconnect removes this chat listener again, but only while the chatManager field is
        // set.
        xmppConnection.getChatManager().addChatListener(chatManager);
        // The multi-user chat manager is kept per connection in a shared map; its own setup runs
        // only when it gains its first listener, and disconnect tears it down again when the last
        // listener leaves. A listener is never registered twice on the same connection.
        org.jivesoftware.smackx.muc.MultiUserChat.addInvitationListener(xmppConnection, mucConversationManager);
        // Three packet listeners are selected by extension element and namespace: archive results
        // in "urn:xmpp:mam:tmp", and received and sent carbon copies in "urn:xmpp:carbons:2". Each
        // null check fails with a clear message before anything is registered.
        org.jivesoftware.smack.filter.PacketExtensionFilter resultFilter = new org.jivesoftware.smack.filter.PacketExtensionFilter("result", "urn:xmpp:mam:tmp");
        Objects.requireNonNull(forwardedResultHandler, "Packet listener is null.");
        xmppConnection.addPacketListener(forwardedResultHandler, resultFilter);
        org.jivesoftware.smack.filter.PacketExtensionFilter receivedFilter = new org.jivesoftware.smack.filter.PacketExtensionFilter("received", "urn:xmpp:carbons:2");
        Objects.requireNonNull(receivedCarbonListener, "Packet listener is null.");
        xmppConnection.addPacketListener(receivedCarbonListener, receivedFilter);
        org.jivesoftware.smack.filter.PacketExtensionFilter sentFilter = new org.jivesoftware.smack.filter.PacketExtensionFilter("sent", "urn:xmpp:carbons:2");
        Objects.requireNonNull(sentCarbonListener, "Packet listener is null.");
        xmppConnection.addPacketListener(sentCarbonListener, sentFilter);
        // A new j0 replaces the one stored in F. The previous one's i is called with null before
        // the new one's i is called with this connection, and G is reset between these two calls.
        y1.c.a.j0 newRoster = new y1.c.a.j0();
        y1.c.a.j0 currentRoster = xmppConnection.F;
        if (currentRoster != newRoster) {
            if (currentRoster != null) {
                currentRoster.i(null);
            }
            xmppConnection.G = false;
            xmppConnection.F = newRoster;
            newRoster.i(xmppConnection);
        }
        org.jivesoftware.smack.Roster roster = xmppConnection.getRoster();
        // The presence handler is removed in disconnect, which first checks that getRoster() is
        // not null.
        roster.addRosterListener(presenceHandler);
        // These are added with no duplicate check, so calling this twice for the same connection
        // registers each listener twice.
        for (org.jivesoftware.smack.ConnectionListener stanzaListener : stanzaListeners) {
            xmppConnection.addConnectionListener(stanzaListener);
        }
        io.reactivex.rxjava3.core.Observable groups = userGroupsMessage.groups.observe();
        GroupsMapper groupsMapper = GroupsMapper.INSTANCE;
        // GroupsMapper projects each groups value, and distinctUntilChanged drops a value that
        // equals the one just before it, so repeated identical group lists do not reach the
        // consumer.
        io.reactivex.rxjava3.core.Observable distinctGroups = groups.map(groupsMapper).distinctUntilChanged();
        GroupsFilter groupsFilter = GroupsFilter.INSTANCE;
        io.reactivex.rxjava3.core.Observable filteredGroups = distinctGroups.filter(groupsFilter);
        // UserGroupsAction receives 0 when the stream is disposed and 1 when it completes, so
        // userGroupsMessage can tell the two endings apart.
        UserGroupsAction onDispose = new UserGroupsAction(0, userGroupsMessage);
        io.reactivex.rxjava3.core.Observable groupUpdates = filteredGroups.doOnDispose(onDispose)
                .doOnComplete(new UserGroupsAction(1, userGroupsMessage));
        GroupsConsumer groupsConsumer = new GroupsConsumer<>(userGroupsMessage);
        GroupsErrorConsumer groupsErrorConsumer = GroupsErrorConsumer.INSTANCE;
        io.reactivex.rxjava3.disposables.Disposable groupsObserver = groupUpdates.subscribe(groupsConsumer, groupsErrorConsumer, emptyAction);
        disposables.add(groupsObserver);
        org.jivesoftware.smack.Connection bookmarkConnection = bookmarkService.getXmppConnection();
        org.jivesoftware.smack.filter.PacketTypeFilter bookmarkFilter = new org.jivesoftware.smack.filter.PacketTypeFilter(org.jivesoftware.smackx.pubsub.packet.PubSub.class);
        // The bookmark listener receives PubSub packets on the bookmark service's own connection.
        // disconnect removes it from that same connection.
        bookmarkConnection.addPacketListener(bookmarkService, bookmarkFilter);
    }

    public static String normalizeUsername(String username) throws ConnectionServiceException {
        if (username.lastIndexOf("@") >= 0) {
            // The check for "@" is done first, so a name with no "@" is used as it is and is not
            // passed through parseName.
            username = StringUtils.parseName(username);
        }
        if (TextUtil.isBlank(username)) {
            throw new ConnectionServiceException(ConnectionState.CONNECTION_FAILED,
                    R.string.error_message_authentication_missing_username);
        }
        // Locale.US keeps lower-casing the same on every device locale. Trimming runs after the
        // blank check, so surrounding spaces do not fail that check if anything else remains.
        return username.toLowerCase(Locale.US).trim();
    }

    /**
     * Prepares the connection configuration and the service status before any login attempt.
     */
    public static void initializeSession(String username, SettingsStore settings, XjwtProtocolOrder protocolOrder,
            ClientIdentifierBuilder resourceBuilder, xmpp.reconnect.t0 xmppConnection,
            XmppConnectionComponentService componentService, XmppComponent component,
            ServiceNotificationService notifications, Logger2 logger) {
        protocolOrder.prioritizeXjwt();
        // The resource is built from the "lastResource" value that authenticate stores, or from
        // null when no login has stored one yet.
        String resource = resourceBuilder.buildUserAgent((String) settings.getSetting("lastResource").f(null));
        y1.c.a.u configuration = xmppConnection.getConfiguration();
        // The username and the built resource are written into the configuration before the
        // connection calls that follow.
        configuration.u_2 = username;
        configuration.v = new y1.c.a.e1.g().b(null);
        configuration.w = resource;
        xmppConnection.A = true;
        xmppConnection.m.e();
        xmppConnection.J(false);
        xmppConnection.P = 0L;
        xmppConnection.w();
        // The service status becomes ACTIVE and the "attempting reconnection" notification is
        // shown before the login itself succeeds; completeLogin later switches both to the
        // connected state.
        componentService.connectionComponent = component;
        ConnectionState2 state = ConnectionState2.ACTIVE;
        componentService.setStatus(state);
        String message = notifications.resources.resources
                .getString(R.string.service_notification_attempting_reconnection);
        notifications.showDisconnected(message);
        logger.info("ConnectionService", XmppStateFormatter.formatState(state));
    }

    /**
     * Wraps the state in a StatusChange and logs the state's enum name.
     */
    public static void notifyStatus(Logger2 logger, io.reactivex.rxjava3.core.ObservableEmitter<? super app.connection.ConnectionState> emitter, ConnectionState state) {
        emitAuthStatus(logger, emitter, new app.connection.ConnectionState.StatusChange(state), state.name());
    }

    public static void emitAuthStatus(Logger2 logger, io.reactivex.rxjava3.core.ObservableEmitter<? super app.connection.ConnectionState> emitter,
            app.connection.ConnectionState statusChange, String status) {
        // The event is emitted before it is logged, so a subscriber sees the state even if logging
        // fails.
        emitter.onNext(statusChange);
        logger.debug("ConnectionService", "Authentication status " + status);
    }

    /**
     * Rebuilds the message handler list for a new connection and installs it in compositeHandler.
     * Repositories and services are created fresh on each call around the given connection.
     */
    public static void setupComponents(Logger2 logger, Context context, CompositeHandler compositeHandler,
            List<MessageHandler> handlers, xmpp.reconnect.t0 xmppConnection, ConversationService conversationService,
            PresenceUpdater presenceUpdater, ServiceFeaturesUpdater sessionInitializer, MediaManager mediaManager,
            ServiceDependencies dependencies, LoginSettings loginSettings, DatabaseHelper database,
            LocalContactService localContactService, EngageBroadcastManager broadcastManager,
            AlertLoggingBase alertLogging, ContactResources contactResources,
            ContentChangeNotifier contentChangeNotifier) {
        ContactRepository contactRepository = new ContactRepository(contentChangeNotifier, database, contactResources,
                logger);
        GroupMembershipRepository contactSynchronizer = new GroupMembershipRepository(database, contactRepository, logger);
        XmppServiceHelper xmppServiceHelper = new XmppServiceHelper(logger, context, database, sessionInitializer,
                localContactService, xmppConnection, presenceUpdater, broadcastManager, contactSynchronizer,
                alertLogging);
        // The previous handlers are removed from the composite and the list is emptied first, so
        // calling this again does not leave two copies of each handler.
        compositeHandler.removeHandlers(handlers);
        handlers.clear();
        ConversationMessageHandler conversationMessageHandler = new ConversationMessageHandler(xmppConnection,
                conversationService);
        MediaMessageHandler mediaMessageHandler = new MediaMessageHandler(new MediaCallbackFactory(
                new MediaCallbackRegistry(new DownloadEnv(new MediaDownloadHost(mediaManager,
                        MEDIA_DOWNLOAD_EXECUTOR), dependencies.getCleaningCache()))));
        MemberMessageHandler memberMessageHandler = new MemberMessageHandler(new MemberRequestSender(xmppConnection,
                new GroupMembersQueryFactory(xmppConnection), new PatientMembersQueryFactory(xmppConnection),
                new UnitMembersQueryFactory(xmppConnection)));
        PatientDetailsService patientDetailsService = new PatientDetailsService(xmppConnection,
                new PatientDetailsIqFactory(xmppConnection));
        PatientLinkXmppService patientLinkService = new PatientLinkXmppService(xmppConnection, new LinkPatientConfig(),
                new LinkMucPatientRequestFactory(xmppConnection));
        PatientConversationDependencies patientConversationDependencies = new PatientConversationDependencies(
                conversationService, patientLinkService, dependencies.getConversationRepository());
        PatientRequestHandler patientRequestHandler = new PatientRequestHandler(patientDetailsService,
                patientConversationDependencies);
        XmppServiceMessageHandler serviceHelperHandler = new XmppServiceMessageHandler(xmppServiceHelper);
        CoverageServiceHelper groupStatusManager = new CoverageServiceHelper(xmppConnection, dependencies.getLog());
        // Six handlers are added in a fixed order: conversation, media, member, patient, service
        // helper and coverage.
        Collections.addAll(handlers, new MessageHandler[]{conversationMessageHandler, mediaMessageHandler,
                memberMessageHandler, patientRequestHandler, serviceHelperHandler,
                new CoverageMessageHandler(groupStatusManager)});
        // The HashSet drops duplicates among the login providers and the settings handler. HashSet
        // iteration order is not specified, so these are appended in no fixed order after the six
        // above.
        HashSet loginHandlers = new HashSet<>(loginSettings.providers);
        loginHandlers.add(loginSettings.settings);
        handlers.addAll(loginHandlers);
        // The shared handler collection is only changed while holding the composite's lock.
        synchronized (compositeHandler) {
            compositeHandler.handlers.addAll(handlers);
        }
    }

    /**
     * Logs in on an open connection, records the user's JID and resource, and reports whether the
     * service domain changed since the last login. A failed login becomes AUTHENTICATION_FAILED
     * with a message that depends on the server's error.
     */
    public static void authenticate(Logger2 logger, xmpp.reconnect.t0 xmppConnection, PreferenceHelper preferenceHelper,
            ServiceFeaturesUpdater sessionInitializer, io.reactivex.rxjava3.core.ObservableEmitter<? super app.connection.ConnectionState> emitter,
            ClientIdentifierBuilder resourceBuilder, XjwtProtocolOrder protocolOrder,
            CredentialCallbackHandler credentials, LocalContactService localContactService,
            Collection<ConnectionListener> listeners, SettingsStore settings, String username, char[] password,
            boolean tokenLogin, PerformanceMonitor performanceMonitor) throws ConnectionServiceException {
        notifyStatus(logger, emitter, ConnectionState.AUTHENTICATING);
        PacketExtension notCompatible = null;
        boolean sameDomain = true;
        try {
            String loginResource = resourceBuilder.buildUserAgent(null);
            TraceEvent trace = TraceEvent.XMPP_AUTH;
            performanceMonitor.start(trace);
            // Token login puts XJWT first and passes an empty username. The server then identifies
            // the user from the token and not from these arguments.
            if (tokenLogin) {
                protocolOrder.prioritizeXjwt();
                xmppConnection.login("", null, loginResource);
            } else {
                // The SASL mechanism table is static and global: PLAIN and XJWT are both removed
                // and PLAIN is added back at priority 0, so XJWT is left out of password logins.
                org.jivesoftware.smack.SASLAuthentication.unsupportSASLMechanism("PLAIN");
                org.jivesoftware.smack.SASLAuthentication.unsupportSASLMechanism("XJWT");
                org.jivesoftware.smack.SASLAuthentication.supportSASLMechanism("PLAIN", 0);
                credentials.username = username;
                // The credential handler gets its own copy of the password, so the caller's array
                // is never altered here.
                credentials.password = password == null ? null : (char[]) password.clone();
                xmppConnection.login(username, null, loginResource);
                // After a successful login, the handler's copy is overwritten with '\0' and both
                // credential fields are cleared, so the password does not stay in memory.
                char[] storedPassword = credentials.password;
                if (storedPassword != null) {
                    Arrays.fill(storedPassword, '\0');
                }
                credentials.password = null;
                credentials.username = null;
            }
            // The XMPP_AUTH trace ends normally only on success. The catch below ends it with an
            // error instead.
            performanceMonitor.finish(trace);
        } catch (XMPPException e) {
            org.jivesoftware.smack.packet.XMPPError error = e.getXMPPError();
            // Look for the server's not-compatible error condition.
            search: {
                if (error != null) {
                    // The error is locked while its extension list is walked. The labelled block
                    // is left as soon as the iterator runs out, which leaves notCompatible null.
                    synchronized (error) {
                        List<PacketExtension> extensions = error.getExtensions();
                        if (extensions != null) {
                            Iterator<PacketExtension> iterator = extensions.iterator();
                            PacketExtension extension;
                            do {
                                if (!iterator.hasNext()) {
                                    break search;
                                }
                                extension = iterator.next();
                            } while (!"not-compatible".equals(extension.getElementName())
                                    || !"urn:xmpp:errors".equals(extension.getNamespace()));
                            notCompatible = extension;
                        }
                    }
                }
            }
            // A "not-compatible" extension in "urn:xmpp:errors" selects the server-incompatibility
            // message. Every other failure, including one with no XMPPError, is reported as bad
            // credentials.
            int message = notCompatible != null ? R.string.error_message_not_compatible_with_server
                    : R.string.error_message_authentication_bad_credentials;
            logger.info("ConnectionService", "[XMPPLogin][FailedToAuthenticate]");
            performanceMonitor.finishWithError(TraceEvent.XMPP_AUTH, TraceErrorType.ERROR,
                    "[XMPPLogin][FailedToAuthenticate]");
            throw new ConnectionServiceException(ConnectionState.AUTHENTICATION_FAILED, message);
        }
        notifyStatus(logger, emitter, ConnectionState.INITIALIZING);
        String user = xmppConnection.getUser();
        String bareAddress = StringUtils.parseBareAddress(user);
        b.f.a.e localContact = b.f.a.e.e(StringUtils.parseBareAddress(bareAddress));
        localContactService.setMyJid(localContact);
        String resource = StringUtils.parseResource(user);
        // initializeSession reads this stored resource the next time it builds a resource.
        settings.putSetting("lastResource", resource);
        String fullResource = resourceBuilder.buildUserAgent(resource);
        y1.c.a.u configuration = xmppConnection.getConfiguration();
        configuration.i(fullResource);
        String domain = configuration.getServiceName();
        String lastDomain = preferenceHelper.getLastDomain();
        // The reference check is CompositeDisposable shortcut; otherwise strings are compared only when lengths
        // match. A null stored domain with a non-null current one would throw here.
        if (domain != lastDomain) {
            // sameDomain stays true when both references are the same. Otherwise it is true only
            // for equal strings. For example, "a.com" and "b.com" have the same length but are not
            // equal, so they count as a change.
            if (domain != null && domain.length() == lastDomain.length()) {
                sameDomain = domain.equals(lastDomain);
            } else {
                sameDomain = false;
            }
        }
        // Every listener's onConnected is called only when the domain differs from the one saved
        // at the previous login.
        if (!sameDomain) {
            for (ConnectionListener listener : listeners) {
                listener.onConnected();
            }
        }
        String serviceName = xmppConnection.getServiceName();
        // The stored domain is updated after the comparison, so the next login compares against
        // this session's service name.
        preferenceHelper.getPreferences().putString("lastDomain", serviceName);
        sessionInitializer.refresh();
    }

    /**
     * Nothing runs until the returned Observable is subscribed. Each subscription runs a new
     * ConnectTask, built from this service and the given credentials, that pushes states to that
     * subscriber.
     */
    public final io.reactivex.rxjava3.core.Observable<app.connection.ConnectionState> login(String host, String username, char[] password, boolean tokenLogin,
            String token) {
        ConnectTask subscription = new ConnectTask(this, token, tokenLogin, username, host, password);
        return io.reactivex.rxjava3.core.Observable.create(subscription);
    }

    /**
     * Tears down the session in the reverse order of login. The steps that do not depend on a live
     * connection run even when the connection is already null.
     */
    public void disconnect() {
        logger.debug("ConnectionService", "Disconnecting");
        ConnectionModeManager modeManager = connectionModeManager;
        if (modeManager != null) {
            // Connection management is stopped first: its subscription is disposed, each mode
            // manager is disabled, and the reconnection manager is marked done before its thread
            // is stopped, so it is not restarted while the connection closes.
            modeManager.logger.debug("ConnectionModeManager", "Disabling Connection Management");
            modeManager.disposable.dispose();
            Iterator<ModeManager> iterator = modeManager.modeManagers.iterator();
            while (iterator.hasNext()) {
                iterator.next().disable();
            }
            xmpp.reconnect.ReconnectionManager reconnectionManager = modeManager.reconnectionManager;
            reconnectionManager.getDone().set(true);
            reconnectionManager.stopReconnectionThread();
            reconnectionManager.getReconnectCheck().dispose();
            modeManager.reset();
        }
        // Disposing stops the message batching and group pipelines that configureConnection added.
        disposables.dispose();
        this.dispatcher.removeHandlers(initTasks);
        initTasks.clear();
        // The IP address, access point and signal strength are saved as the "previous" values
        // before the connection is dropped.
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        kotlin.Pair address = networkInfoProvider.getNetworkStatus();
        keyValueStore.putSetting("previousIPAddress", (String) address.getFirst());
        keyValueStore.putSetting("previousAccessPoint", (String) address.getSecond());
        PreferenceHelper deviceStatus = this.deviceStatus;
        int rssi = connectionInfo.getRssi();
        PreferenceRepository writer = deviceStatus.getPreferences();
        writer.editPreferences(new PutIntEdit("previousWirelessStrength", rssi));
        // The field is read into a local and cleared right away, so later code that sees a null
        // connection does not try to use the one being closed.
        xmpp.reconnect.t0 xmppConnection = connection;
        connection = null;
        connectionComponent = null;
        // The service status goes to INACTIVE and the component reference is cleared before the
        // listeners are removed.
        ConnectionState2 state = ConnectionState2.INACTIVE;
        logger.info("ConnectionService", XmppStateFormatter.formatState(state));
        XmppConnectionComponentService statusNotifier = this.statusNotifier;
        statusNotifier.connectionComponent = null;
        statusNotifier.setStatus(state);
        if (xmppConnection != null) {
            if (chatManager != null) {
                // Removes the chat listener that configureConnection added, using the same manager
                // reference.
                org.jivesoftware.smack.ChatManager chatManagers = xmppConnection.getChatManager();
                ChatManager listener = chatManager;
                chatManagers.removeChatListener(listener);
            }
            MucConversationManager mucManager = mucConversationManager;
            // Mirrors the registration in configureConnection: the listener is removed and, when none
            // remain, the per-connection manager is torn down. A connection without a manager (its login
            // failed before configureConnection) skips only this step.
            if (mucManager != null && xmppConnection.hasInvitationsMonitor()) {
                org.jivesoftware.smackx.muc.MultiUserChat.removeInvitationListener(xmppConnection, mucManager);
            }
            // Only the listeners held in presences are removed; see that field.
            for (org.jivesoftware.smack.ConnectionListener stanzaListener : presences) {
                xmppConnection.removeConnectionListener(stanzaListener);
            }
            if (presenceHandler != null) {
                org.jivesoftware.smack.Roster roster = xmppConnection.getRoster();
                // The roster can be null here, so it is checked before the presence handler is
                // removed.
                if (roster != null) {
                    PresenceHandler handler = presenceHandler;
                    roster.removeRosterListener(handler);
                }
            }
            BookmarkService bookmarks = bookmarkService;
            if (bookmarks != null) {
                bookmarks.getXmppConnection().removePacketListener(bookmarks);
            }
            // An unavailable presence is sent as part of closing, so contacts see the user go
            // offline.
            xmppConnection.disconnect(new org.jivesoftware.smack.packet.Presence(org.jivesoftware.smack.packet.Presence.Type.unavailable));
        }
        stanzaRouter.releaseLock();
        LocalContactService localContactService = this.avatarManager;
        // Sets the local JID to empty, undoing the setMyJid call in authenticate.
        b.f.a.e<String> emptyContact = b.f.a.e.empty();
        localContactService.setMyJid(emptyContact);
        // From here on, the session's local state is cleared: storage is closed, drafts and
        // bookmark entries are emptied, every app notification is cancelled, and a
        // StopForegroundEvent(true) is published on the event subject.
        storage.close();
        y1.c.a.z0.c.d().a.clear();
        y1.c.a.z0.c.d().b.clear();
        localStore.getDrafts().clear();
        notificationHelper.notificationManager.getNotificationManager().cancelAll();
        Conversation events = eventBus;
        StopForegroundEvent event = new StopForegroundEvent(true);
        events.holder.subject.onNext(event);
        appLifecycle.release();
        bookmarkStore.getEntries().clear();
        historyState.setSnoozed(false);
        // The ringer is released, snooze is reset and verbose logging is turned off, so the next
        // session starts from the defaults.
        logger.setVerbose(false);
    }

    /**
     * Runs after authentication: checks the prerequisites, the policy and the device, registers
     * for push, then waits for the roster contact, bookmarks and messages before reporting
     * INITIALIZED. Each failure throws with the state that matches the phase where it happened.
     */
    @SuppressLint("CheckResult")
    public void completeLogin(Logger2 logger, xmpp.reconnect.t0 xmppConnection, LoginPrerequisites prerequisites,
            PresenceUpdater presenceUpdater, io.reactivex.rxjava3.core.ObservableEmitter<? super app.connection.ConnectionState> emitter,
            FirebaseTokenManager tokenManager, DeviceInformation deviceInformation, BookmarkService bookmarkService,
            XmppConnectionComponentService componentService, XmppComponent component,
            ServiceNotificationService notifications, ContactCache contactCache, SettingsStore settings,
            TrustStore trustStore, PackageManager packageManager, String packageName,
            DeviceRegistration pushRegistration, LocalContactService localContactService,
            DeviceSecurityPolicy securityPolicy, RemoteSettingsLoader settingsLoader, PasswordPolicy passwordPolicy,
            char[] password, boolean tokenLogin) throws ConnectionServiceException {
        io.reactivex.rxjava3.functions.Action emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
        try {
            // Any RuntimeException from validation is reported as a server incompatibility, not as
            // a crash.
            prerequisites.current().validate();
        } catch (RuntimeException e) {
            logger.info("ConnectionService", "[XMPPLogin][FailedToAuthenticate]");
            ConnectionState state = ConnectionState.AUTHENTICATION_FAILED;
            throw new ConnectionServiceException(state, R.string.error_message_not_compatible_with_server);
        }
        notifyStatus(logger, emitter, ConnectionState.LOADING_SETTINGS);
        // A settings request still in flight from an earlier login is disposed before a new one
        // starts.
        settingsLoader.disposable.dispose();
        String loaderServiceName = settingsLoader.connection.getServiceName();
        IQ.Type getType = IQ.Type.GET;
        SettingsRequest request = new SettingsRequest(loaderServiceName, getType, null);
        xmpp.reconnect.t0 loaderConnection = settingsLoader.connection;
        SettingsRequestSupplier requestSupplier = new SettingsRequestSupplier<>(request);
        SettingsResponseMatcher responseMatcher = new SettingsResponseMatcher(request);
        TimeUnit unit = TimeUnit.SECONDS;
        // H is given the request supplier, a matcher for the matching response and a 5 second
        // limit. The response is then mapped, and errors are turned into an empty result through
        // SettingsErrorFallback.
        io.reactivex.rxjava3.core.Maybe settingsResponse = loaderConnection.H(requestSupplier, responseMatcher, 5, unit)
                .map(SettingsResponseMapper.INSTANCE).flatMapMaybe(SettingsErrorFallback.INSTANCE);
        io.reactivex.rxjava3.core.Scheduler ioScheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        // This subscription is stored back in the loader, so the next call disposes it at the top
        // of this method. It runs on the io scheduler and is not waited for here.
        settingsLoader.disposable = settingsResponse.subscribeOn(ioScheduler).doFinally(new SettingsSubscribeAction(settingsLoader))
                .subscribe(new SettingsConsumer<>(settingsLoader), new SettingsErrorConsumer<>(settingsLoader), emptyAction);
        // This is checked right away; the settings request started above is not awaited before the
        // check.
        if (!securityPolicy.isLoaded()) {
            logger.info("ConnectionService", "[XMPPLogin][OtherError]");
            ConnectionState state = ConnectionState.INITIALIZATION_FAILED;
            throw new ConnectionServiceException(state, R.string.error_message_initialization_failed);
        }
        if (!tokenLogin) {
            // Only password logins are checked. The pattern comes from the "disallowedPasswords"
            // setting, and matches() requires the whole password to fit it. For example, a pattern
            // of "1234" rejects "1234" but accepts "12345".
            String disallowedPattern = (String) passwordPolicy.settings.getSetting("disallowedPasswords").f(null);
            Boolean disallowed;
            if (disallowedPattern != null) {
                String passwordText = new y1.c.a.e1.g().a(password);
                disallowed = Pattern.compile(disallowedPattern).matcher(passwordText).matches();
            } else {
                disallowed = null;
            }
            // When no pattern is stored, disallowed is null and orElse falls back to FalseDefault.
            if ((Boolean) NullableUtilsKt.orElse(disallowed, FalseDefault.INSTANCE)) {
                logger.info("ConnectionService", "Authentication failed; password pattern is not allowed");
                logger.info("ConnectionService", "[XMPPLogin][FailedToAuthenticate]");
                ConnectionState state = ConnectionState.AUTHENTICATION_FAILED;
                throw new ConnectionServiceException(state, R.string.error_message_authentication_bad_credentials);
            }
        }
        boolean passcodeRequired = settings.getBooleanSetting("passcodeRequired");
        Integer errorMessage;
        // The first check that fails decides the error. An insecure device also clears
        // "passcodeRequired"; the side-load check fails when the installer is
        // "com.android.vending"; the trusted-certificate check fails when a trusted certificate is
        // present, and that certificate is removed.
        if (passcodeRequired && !deviceInformation.isDeviceSecure()) {
            settings.putBoolean("passcodeRequired", false);
            errorMessage = R.string.error_message_device_not_secure;
        } else if (securityPolicy.sideLoadRequired
                && "com.android.vending".equals(packageManager.getInstallerPackageName(packageName))) {
            errorMessage = R.string.error_message_side_loaded_app_required;
        } else if (securityPolicy.trustedCertificateRequired && trustStore.getTrustedCertificate() != null) {
            trustStore.removeTrust();
            errorMessage = R.string.error_message_trusted_certificate_required;
        } else {
            errorMessage = null;
        }
        if (errorMessage != null) {
            logger.info("ConnectionService", "[XMPPLogin][FailedToAuthenticate]");
            ConnectionState state = ConnectionState.AUTHENTICATION_FAILED;
            int intValue = errorMessage;
            throw new ConnectionServiceException(state, intValue);
        }
        // Two GET queries for call forwarding, one for settings and one for options, go from the
        // user's JID to the service domain JID. They are sent only while the connection is
        // connected and authenticated.
        if (xmppConnection.isConnected() && xmppConnection.isAuthenticated()) {
            String serviceName = xmppConnection.getServiceName();
            String userJid = xmppConnection.getUser();
            CallForwardingSettings settingsQuery = new CallForwardingSettings();
            settingsQuery.setType(getType);
            settingsQuery.setTo(TextUtil.toDomainJid(serviceName));
            settingsQuery.setFrom(userJid);
            xmppConnection.o(settingsQuery, true);
            CallForwardingOptions optionsQuery = new CallForwardingOptions();
            optionsQuery.setType(getType);
            optionsQuery.setTo(TextUtil.toDomainJid(serviceName));
            optionsQuery.setFrom(userJid);
            xmppConnection.o(optionsQuery, true);
        }
        logger.info("ConnectionService", "Registering on the device: ");
        // The device information getters are called but their results are not used; the values
        // that are logged come from Build.
        deviceInformation.getManufacturer();
        String manufacturer = Build.MANUFACTURER;
        logger.info("ConnectionService", "   manufacturer: " + manufacturer);
        deviceInformation.getModel();
        String model = Build.MODEL;
        logger.info("ConnectionService", "   model: " + model);
        deviceInformation.getOsVersion();
        logger.info("ConnectionService", "   OS version: " + Build.VERSION.RELEASE);
        // These devices register without FCM.
        Set set = kotlin.collections.SetsKt.setOf(new kotlin.Pair[]{new kotlin.Pair<>("Android", "MC40N0"), new kotlin.Pair<>("Zebra Technologies", "MC40N0")});
        tokenManager.getDeviceInformation().getManufacturer();
        tokenManager.getDeviceInformation().getModel();
        if (!set.contains(new kotlin.Pair<>(manufacturer, model))) {
            // The token callback is cleared during the lookup. The stored "firebaseToken" is used
            // first, and TokenFetchTask is invoked only when none is stored.
            tokenManager.setCallback(null);
            String storedToken = (String) tokenManager.getConfigurationRepository().getSetting("firebaseToken").f(null);
            Object token = storedToken;
            if (token != null) {
                tokenManager.getLog().debug("FirebaseTokenManager", "Firebase token has been retrieved from the database");
            }
            TokenFetchTask fetchTask = new TokenFetchTask(tokenManager);
            if ((token == null ? fetchTask.invoke() : token) == null) {
                logger.info("ConnectionService", "[RemoteNotification][NoFCMToken]");
                // A missing token fails the login unless "optionalPushRegistration" is set. In
                // that case FAILED_CLOUD_REGISTRATION is emitted and the login continues.
                if (!settings.getBooleanSetting("optionalPushRegistration")) {
                    logger.info("ConnectionService", "[XMPPLogin][OtherError]");
                    ConnectionState state = ConnectionState.INITIALIZATION_FAILED;
                    throw new ConnectionServiceException(state, R.string.error_message_cannot_acquire_fcm_token);
                }
                notifyStatus(logger, emitter, ConnectionState.FAILED_CLOUD_REGISTRATION);
            }
            tokenManager.setCallback(new ConnectionDependencies2(pushRegistration));
        } else {
            logger.info("ConnectionService", "Registering on non-FCM device");
        }
        // Push registration runs on both the FCM and the non-FCM path.
        pushRegistration.register();
        notifyStatus(logger, emitter, ConnectionState.LOADING_ROSTER);
        xmppConnection.getRoster().reload();
        try {
            // The local contact is polled once a second and merged with the contact stream until a
            // populated contact appears. The timeout applies after the filter, so 10 seconds
            // without a populated contact raises an error, which FirstContactSelector handles.
            io.reactivex.rxjava3.core.Observable populatedContact = io.reactivex.rxjava3.core.Observable.interval(1L, unit).map(new LocalContactLookup(localContactService))
                    .mergeWith(localContactService.getContactObservable()).filter(Contact::isPopulated).subscribeOn(ioScheduler).timeout(10L, unit, ioScheduler);
            FirstContactSelector selector = FirstContactSelector.INSTANCE;
            populatedContact.onErrorResumeNext(selector).blockingFirst();
        } catch (NoSuchElementException e) {
            logger.warn("ConnectionService",
                    "Local Contact " + localContactService.getLocalContact() + " is not populated");
            logger.info("ConnectionService", "[XMPPLogin][OtherError]");
            ConnectionState state = ConnectionState.INITIALIZATION_FAILED;
            throw new ConnectionServiceException(state, R.string.error_message_initialization_failed);
        }
        notifyStatus(logger, emitter, ConnectionState.LOADING_BOOKMARKS);
        bookmarkService.loadBookmarks();
        // Polls every 500 ms until bookmarks finish loading, within the same 19 second login budget
        // used for messages; an interrupt stops the login.
        while (!bookmarkService.getBookmarksLoaded()) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the login is aborted, so callers further
                // up can still see the interrupt.
                Thread.currentThread().interrupt();
                logger.info("ConnectionService", "[XMPPLogin][OtherError]");
                throw new ConnectionServiceException(ConnectionState.INITIALIZATION_FAILED,
                        R.string.error_message_initialization_failed);
            }
            // The elapsed time is checked after each sleep, so the loop always waits at least 500
            // ms once loading has started and bookmarks are not yet loaded.
            if (System.currentTimeMillis() - startTime > 19000L) {
                logger.info("ConnectionService", "[XMPPLogin][OtherError]");
                throw new ConnectionServiceException(ConnectionState.INITIALIZATION_FAILED,
                        R.string.error_message_initialization_failed);
            }
        }
        notifyStatus(logger, emitter, ConnectionState.LOADING_MESSAGES);
        this.logger.debug("ConnectionService", "Waiting for messages to arrive");
        // MessagesLoadedCheck is polled once a second until it returns true. The timeout is
        // whatever is left of the 19000 ms budget; for example, with 12000 ms already used, it
        // waits at most 7000 ms.
        io.reactivex.rxjava3.core.Observable messagesLoaded = io.reactivex.rxjava3.core.Observable.interval(1L, TimeUnit.SECONDS).map(new MessagesLoadedCheck(bookmarkService))
                .filter(Boolean::booleanValue).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .timeout(19000L - (System.currentTimeMillis() - startTime), TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation());
        LoadingErrorHandler errorHandler = new LoadingErrorHandler(this);
        // A timeout or other error is logged through LoadingErrorHandler and turned into false, so
        // messages that have not loaded do not fail the login; the result is only logged.
        boolean loaded = (Boolean) messagesLoaded.doOnError(errorHandler)
                .onErrorReturnItem(Boolean.FALSE).blockingFirst();
        this.logger.debug("ConnectionService", "Done waiting for messages; loaded = " + loaded);
        ConnectionState2 connected = ConnectionState2.CONNECTED;
        logger.info("ConnectionService", XmppStateFormatter.formatState(connected));
        // The component and the CONNECTED status are set before presence is announced as AVAILABLE
        // and INITIALIZED is emitted.
        componentService.connectionComponent = component;
        componentService.setStatus(connected);
        Contact.Presence available = Contact.Presence.AVAILABLE;
        presenceUpdater.updatePresence(available, available.toString(), null);
        notifyStatus(logger, emitter, ConnectionState.INITIALIZED);
        notifications.showConnected();
        // Requests the user's own vCard after the connected notification is shown.
        contactCache.requestVCard(localContactService.getLocalContact().getJID());
        boolean streamManagementEnabled;
        // This check runs after INITIALIZED has been emitted and the connected notification is
        // shown, so a failure here arrives after the UI has already been told the login finished.
        if (!xmppConnection.o_2.q) {
            streamManagementEnabled = false;
        } else {
            xmppConnection.C(new y1.c.a.d1.b.e(true));
            streamManagementEnabled = true;
        }
        if (!streamManagementEnabled) {
            logger.info("ConnectionService", "[XMPPLogin][OtherError]");
            ConnectionState state = ConnectionState.ENABLE_STREAM_MANAGEMENT_FAILED;
            throw new ConnectionServiceException(state, R.string.error_message_not_compatible_with_server);
        }
    }

    /**
     * Records the message as the logged-out reason, marks SAML as inactive, turns SSO on when SAML
     * attributes exist, and then disconnects. The runnable runs only after disconnect returns.
     */
    public final void stopWithMessage(int messageId, Runnable runnable) {
        String message = context.getString(messageId);
        deviceStatus.setKeyLoggedOut(message);
        SamlConfigurationData samlConfiguration = reconnectState;
        samlConfiguration.setSamlActive(false);
        if (!samlConfiguration.getSamlAttributes().isEmpty()) {
            reconnectState.setSsoEnabled(true);
        }
        disconnect();
        runnable.run();
    }

    /**
     * Forced logout: stops the session with the forced-logout message, then runs a
     * ForcedLogoutTask that is built from the notification service.
     */
    public void logout() {
        ServiceNotificationService notifications = notificationHelper;
        stopWithMessage(R.string.error_message_forced_logout, new ForcedLogoutTask(notifications));
    }
}
