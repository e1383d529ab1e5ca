/*
 * Either performs a full sign-in or resume against the ConnectionService's shared fields, or
 * probes one domain, and turns the result into ConnectionState values on an Rx emitter.
 * subscribe() runs on the subscribing thread and may block there. It first tears down the previous
 * connection and subscriptions and derives the server address. It then opens storage and creates
 * the connection, optionally connects and authenticates, and waits for the local contact's JID.
 * Finally it builds the connection component and assigns its managers into the service's fields.
 * Failures are caught and emitted as ConnectionError or InvalidCertificate values rather than
 * onError. The probe path assigns no service fields.
 */
package app.connection;

import org.jivesoftware.smack.util.StringUtils;

import android.content.Context;

import app.alerts.Contact;
import app.util2.ViewUtils;
import app.login.ConnectionState;
import app.parameter.key.ParameterKey;
import app.query.xml.ParameterEntry;
import app.delivery.DeliveryModule;
import app.conversation.ChatModule;
import app.alert.cap.ModuleScope;
import app.alert.cap.Registry;
import app.discovery.ConnectionConfig;
import app.discovery.DiscoveryManager;
import app.discovery.ProvisionHolder;
import app.discovery.ServiceFeaturesUpdater;
import app.service.inject.component.RegistryComponent;
import app.contacts.db.tasks.PresenceHandler;
import app.util.EmptyBase;

import com.syvario.uc.R;
import com.syvario.uc.service.connection.ConnectionServiceException;

import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.certificate.ValidationError;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Runs one connection attempt and reports its outcome through the emitter, always completing it
 * afterwards. Built with only the service and a domain, it connects to the domain and reports the
 * outcome as a ConnectionState (the sign-in screen's SSO check, LoginService.resumeSession).
 */
public final class ConnectTask implements io.reactivex.rxjava3.core.ObservableOnSubscribe<app.connection.ConnectionState> {
    /**
     * The service whose fields subscribe() reads and overwrites; the task keeps no connection
     * state of its own.
     */
    public final ConnectionService service;
    /**
     * A non-null token selects token login: the domain is not normalized, the token is saved under
     * the "token" setting, and hasToken is passed to authenticate and completeLogin.
     */
    public final String token;
    /**
     * True for a resume: CONNECTING is not emitted, storage and queued notification requests are
     * not cleared, connect/authenticate are skipped and initializeSession runs instead of
     * completeLogin.
     */
    public final boolean resuming;
    /**
     * User name or domain; a value containing '@' also supplies the server address.
     */
    public final String domain;
    /**
     * Server address used when domain has no '@'; it must be non-blank after that step or the
     * attempt fails.
     */
    public final String serverAddress;
    /**
     * Passed unchanged to authenticate and completeLogin.
     */
    public final char[] password;
    /** Set by the two-argument constructor: connect to the domain only. */
    private final boolean domainOnly;

    /**
     * Full login or resume constructor; domainOnly is false, so subscribe() takes the sign-in
     * path.
     */
    public ConnectTask(ConnectionService service, String token, boolean resuming, String domain, String serverAddress, char[] password) {
        this.service = service;
        this.token = token;
        this.resuming = resuming;
        this.domain = domain;
        this.serverAddress = serverAddress;
        this.password = password;
        this.domainOnly = false;
    }

    /**
     * Probe constructor: token, server address and password are null and resuming is false, so
     * only service and domain are used.
     */
    public ConnectTask(ConnectionService service, String domain) {
        this.service = service;
        this.token = null;
        this.resuming = false;
        this.domain = domain;
        this.serverAddress = null;
        this.password = null;
        this.domainOnly = true;
    }

    @Override
    public final void subscribe(ObservableEmitter<app.connection.ConnectionState> emitter) {
        // The probe returns here, before any shared service state below is reset.
        if (domainOnly) {
            connectToDomain(emitter);
            return;
        }
        // Local copies; domain and server_address are reassigned below without touching the final
        // fields.
        ConnectionService connection_service = this.service;
        String token = this.token;
        boolean resuming = this.resuming;
        String domain = this.domain;
        String server_address = this.serverAddress;
        char[] password = this.password;

        try {
            // Earlier subscriptions are disposed and a fresh CompositeDisposable installed,
            // because a disposed CompositeDisposable immediately disposes anything added to it
            // later.
            connection_service.startTime = System.currentTimeMillis();
            connection_service.disposables.dispose();
            connection_service.disposables = new CompositeDisposable();
            xmpp.reconnect.t0 current_connection = connection_service.connection;
            // A still-connected previous connection is dropped first, so the new one replaces it
            // rather than running beside it.
            if (current_connection != null && current_connection.isConnected()) {
                connection_service.disconnect();
            }

            boolean hasToken = token != null;
            if (!resuming) {
                ConnectionService.notifyStatus(connection_service.logger, emitter, ConnectionState.CONNECTING);
                connection_service.storage.close();
                connection_service.notificationQueue.clearRequests();
            }

            // A null domain becomes empty so lastIndexOf cannot throw; the server address then has
            // to come from serverAddress.
            if (domain == null) {
                domain = "";
            }
            // A user name without '@' names no server (Smack's parseServer would give the whole name): the supplied one stays.
            String new_server_address = domain.lastIndexOf("@") >= 0 ? StringUtils.parseServer(domain) : "";
            if (new_server_address != null && !new_server_address.isEmpty()) {
                server_address = new_server_address;
            }

            // Fails before the router lock is taken or storage reopened; the
            // ConnectionServiceException handler below turns it into a ConnectionError with the
            // no-domain message.
            if (ViewUtils.isBlank(server_address)) {
                throw new ConnectionServiceException(ConnectionState.CONNECTION_FAILED, R.string.error_message_no_domain);
            }

            // Token logins keep the domain exactly as given; password logins use the normalized
            // name, which authenticate and initializeSession receive.
            String new_domain = !hasToken ? ConnectionService.normalizeUsername(domain) : domain;

            // The lock is taken and storage reopened only after the address check passes; the
            // Throwable handler releases the lock.
            connection_service.stanzaRouter.acquireLock();
            connection_service.storage.open();
            if (hasToken) {
                connection_service.keyValueStore.putSetting("token", token);
            }

            // Called here with its result unused; the certificate handler calls it again to
            // collect the failures put into InvalidCertificate.
            connection_service.preferences.drainFailures();
            // On resume the last domain stored on the device is reused; on a fresh login it is the
            // server address just derived.
            String lastDomain = resuming ? connection_service.deviceStatus.getLastDomain() : server_address;
            // The new connection is stored in service.connection inside this expression, so
            // disconnect() in the handlers acts on it even if discovery setup throws.
            org.jivesoftware.smackx.ServiceDiscoveryManager config_client = org.jivesoftware.smackx.ServiceDiscoveryManager.getInstanceFor(connection_service.connection = connection_service.rosterManager.createConnection(server_address, lastDomain, connection_service.userSession));
            // When Smack returns no discovery manager, one is constructed for the connection
            // directly.
            if (config_client == null) {
                config_client = new org.jivesoftware.smackx.ServiceDiscoveryManager(connection_service.connection);
            }

            // The same ConnectionConfig and features updater go to authenticate now and to the
            // component's ProvisionHolder later.
            ConnectionConfig connection_config = new ConnectionConfig(new DiscoveryManager(connection_service.logger, config_client), connection_service.connection);
            ServiceFeaturesUpdater features_updater = new ServiceFeaturesUpdater(connection_config, connection_service.keyValueStore, connection_service.authAnalytics);
            // Only fresh logins connect and authenticate here, with no connection listener.
            if (!resuming) {
                ConnectionService.connect(connection_service.connection, new EmptyBase(), connection_service.preferences, null, connection_service.logger);
                ConnectionService.authenticate(connection_service.logger, connection_service.connection, connection_service.deviceStatus, features_updater, emitter, connection_service.resourceProvider, connection_service.authController, connection_service.userSession, connection_service.avatarManager, connection_service.listeners, connection_service.keyValueStore, new_domain, password, hasToken, connection_service.authAnalytics);
            }

            // Waits up to ten seconds for the JID of the local contact
            TimeUnit seconds = TimeUnit.SECONDS;
            // Ticks start after one second and poll TickMapper, while contact updates from the
            // avatar manager are merged in; both become JIDs, blank ones are dropped and the rest
            // normalized.
            io.reactivex.rxjava3.core.Observable contact_jids = io.reactivex.rxjava3.core.Observable.interval(1L, seconds).map((io.reactivex.rxjava3.functions.Function<Long, Contact>) new TickMapper(connection_service))
                    .mergeWith(connection_service.avatarManager.getContactObservable()).map(Contact::getJID).filter((io.reactivex.rxjava3.functions.Predicate<String>) NotBlankPredicate.INSTANCE)
                    .map(ConnectionService::normalizeUsername).take(10L, seconds, io.reactivex.rxjava3.schedulers.Schedulers.computation());

            // Blocks this thread until the first JID arrives and then disposes the stream; an
            // error from the stream is rethrown and ends in the Throwable handler.
            io.reactivex.rxjava3.internal.observers.BlockingFirstObserver subscriber = new io.reactivex.rxjava3.internal.observers.BlockingFirstObserver();
            contact_jids.subscribe(subscriber);
            Object subscriber_result = subscriber.blockingGet();
            // If ten seconds pass with no usable JID, take completes the stream, blockingGet
            // yields null and the empty string is used.
            String jid = (String) (subscriber_result != null ? subscriber_result : "");

            // The JID, possibly empty, is sent as a parameter entry before the component is built.
            ParameterEntry parameter_entry = new ParameterEntry(new ParameterKey(), jid);
            new EncryptedQuerySender(parameter_entry).sendQuery();
            // Builds the connection-scoped component; its ConfigModule wraps the new connection,
            // the value ConfigProvider, ConfigDataProvider, ConfigClientProvider and
            // HostNameProvider read as module.config.
            connection_service.chatManager = (connection_service.connectionComponent = connection_service.conversationStore.createComponent(new ChatModule(), new DeliveryModule(), new ProvisionHolder(features_updater, connection_config), new ConfigModule(connection_service.connection))).getCarbonListener();
            // Each field set from here on must be assigned before configureConnection and
            // setupComponents, which receive them as arguments.
            connection_service.mucConversationManager = connection_service.connectionComponent.getEventBus();
            (connection_service.pushManager = connection_service.connectionComponent.getLocationProvider()).start();
            connection_service.presenceHandler = new PresenceHandler(connection_service.connection, connection_service.storage, connection_service, connection_service.keyValueStore, connection_service.discoveryHelper, connection_service.logger);
            connection_service.presences = connection_service.connectionComponent.connectionListeners();
            // The registry is cast to RegistryComponent to read its three mapper factories, each
            // asked once for configureConnection.
            Registry registry = connection_service.connectionComponent.createRosterEntry(new ModuleScope());
            connection_service.bookmarkService = connection_service.connectionComponent.getSecureStorage();
            ConnectionService.configureConnection(connection_service.logger, connection_service.connection, connection_service.disposables, connection_service.chatManager, connection_service.mucConversationManager, connection_service.presenceHandler, connection_service.presences, connection_service.connectionComponent.getSessionConfig(), ((RegistryComponent) registry).localTimeStampMapperFactory.get(), ((RegistryComponent) registry).outgoingDeliveryStateMapperFactory.get(), ((RegistryComponent) registry).remoteCapabilityMapperFactory.get(), connection_service.connectionComponent.getNetworkInfo(), connection_service.connectionComponent.getSessionState(), connection_service.bookmarkService);

            ConnectionService.setupComponents(connection_service.logger, connection_service.context, connection_service.dispatcher, connection_service.initTasks, connection_service.connection, connection_service.connectionComponent.getAccountStore(), connection_service.connectionComponent.getPresenceTracker(), connection_service.connectionComponent.getDataStore(), connection_service.connectionComponent.mediaManager(), connection_service.connectionOptions, connection_service.connectionComponent.getConnectionManager(), connection_service.storage, connection_service.avatarManager, connection_service.badgeManager, connection_service.deviceInfo, connection_service.contactListener, connection_service.eventSource);
            // Assigned before the branch below but started only after login or session setup, with
            // the resuming flag.
            connection_service.connectionModeManager = connection_service.connectionComponent.getAdapter();
            // A resume restores the session with the normalized domain; a fresh login completes
            // sign-in with the password and token flag and receives the emitter.
            if (resuming) {
                ConnectionService.initializeSession(new_domain, connection_service.keyValueStore, connection_service.authController, connection_service.resourceProvider, connection_service.connection, connection_service.statusNotifier, connection_service.connectionComponent, connection_service.notificationHelper, connection_service.logger);
            } else {
                connection_service.completeLogin(connection_service.logger, connection_service.connection, connection_service.connectionComponent.getContactsProvider(), connection_service.connectionComponent.getPresenceTracker(), emitter, connection_service.fcmTokenManager, connection_service.pushRegistry, connection_service.bookmarkService, connection_service.statusNotifier, connection_service.connectionComponent, connection_service.notificationHelper, connection_service.notificationQueue, connection_service.keyValueStore, connection_service.deviceSettings, connection_service.context.getPackageManager(), connection_service.context.getPackageName(), connection_service.connectionComponent.pushRegistration(), connection_service.avatarManager, connection_service.connectionComponent.getClock(), connection_service.connectionComponent.getChatStore(), connection_service.accountStore, password, hasToken);
            }

            connection_service.connectionModeManager.start(resuming);
            // The connection's tasks run while it is up; disconnect disposes them with the rest.
            connection_service.disposables.add(connection_service.connectionComponent.connectionTaskManager().start());
            emitter.onNext(app.connection.ConnectionState.Disconnected.INSTANCE);
        } catch (ConnectionServiceException e) {
            Context context = connection_service.context;
            String message_string = context.getString(e.getMessageId());
            connection_service.logger.info("ConnectionService", "Error while connecting: " + message_string, e);
            connection_service.disconnect();
            if (e.getStatus() == ConnectionState.CERTIFICATE_VALIDATION_FAILED) {
                emitter.onNext(new app.connection.ConnectionState.InvalidCertificate(connection_service.serviceHelper.chain, connection_service.preferences.drainFailures()));
            } else {
                emitter.onNext(new app.connection.ConnectionState.ConnectionError(message_string, e));
            }
        } catch (Throwable throwable) {
            connection_service.stanzaRouter.releaseLock();
            connection_service.disconnect();
            connection_service.logger.info("ConnectionService", "Unexpected error while connecting", throwable);
            connection_service.messageCache.recordException(throwable);
            String message = connection_service.context.getString(R.string.error_message_initialization_failed);
            emitter.onNext(new app.connection.ConnectionState.ConnectionError(message, throwable));
        }

        emitter.onComplete();
    }

    /**
     * Connects to the domain and reports the outcome as a ConnectionState on the emitter. The probe
     * runs on a connection of its own, so a session that is up keeps its connection.
     */
    private void connectToDomain(ObservableEmitter emitter) {
        ConnectionService service = this.service;
        String domain = this.domain;
        // Stays null until creation succeeds, so the finally block only disconnects a probe
        // connection that exists.
        xmpp.reconnect.t0 connection = null;

        try {
            // An empty domain fails before the lock is taken or a connection created.
            if (ViewUtils.isEmpty(domain)) {
                ConnectionState errorType = ConnectionState.CONNECTION_FAILED;
                throw new ConnectionServiceException(errorType, R.string.error_message_no_domain);
            }

            // Paired with the release in the finally block, which leaves a live session's lock held.
            service.stanzaRouter.acquireLock();
            // The domain serves as both server address and last domain; the result is kept local
            // and never stored in service.connection.
            connection = service.rosterManager.createConnection(domain, domain, service.userSession);
            ConnectionStateListener connectionListener = new ConnectionStateListener(service,
                    emitter);
            ConnectionService.connect(connection, new EmptyBase(), service.preferences,
                    connectionListener, service.logger);
        } catch (ConnectionServiceException ex) {
            service.logger.info("ConnectionService", "Error while connecting", ex);
            // Certificate failures carry the server chain and the drained validation errors;
            // others carry the localized message.
            if (ex.getStatus() == ConnectionState.CERTIFICATE_VALIDATION_FAILED) {
                List<X509Certificate> certificates = service.serviceHelper.chain;
                Set<ValidationError> validationErrors = service.preferences.drainFailures();
                emitter.onNext(new app.connection.ConnectionState.InvalidCertificate(certificates, validationErrors));
            } else {
                Context context = service.context;
                String errorMessage = context.getString(ex.getMessageId());
                emitter.onNext(new app.connection.ConnectionState.ConnectionError(errorMessage, ex));
            }
        } catch (Throwable e) {
            // Unexpected errors are recorded and reported with a fixed literal message rather than
            // a string resource.
            service.logger.info("ConnectionService", "Error while connecting", e);
            service.messageCache.recordException(e);
            emitter.onNext(new app.connection.ConnectionState.ConnectionError("Error while connecting", e));
        } finally {
            if (service.connection == null) {
                service.stanzaRouter.releaseLock();
            }
            // The probe connection is always disconnected once connect returns or fails, including
            // on success.
            if (connection != null) {
                connection.disconnect();
            }
        }

        emitter.onComplete();
    }
}
