package app.connection;

import r1.a.a;

import xmpp.reconnect.t0;

import app.bookmarks.BookmarkService;
import app.settings.SettingsStore;
import app.discovery.ServiceFeaturesUpdater;
import app.log.Logger2;
import app.contacts.db.tasks.PresenceUpdater;
import app.settings2.SettingsProcessor;
import app.call.incoming2.SignalingGatewayManager;
import app.auth.token.TokenService;
import app.util.NetworkAddressResolver;

/**
 * Builds a LoginConnectionListener from thirteen providers. Field names do not match the injected
 * types, so go by the type parameters. The argument order in get() must match the listener's
 * constructor, because several parameters could be swapped without a compile error.
 */
public final class AuthSessionFactory implements n1.a.c {
    public AuthSessionFactory(a<BookmarkService> authStore, a<SettingsStore> accountService, a<DeviceRegistration> sessionProvider, a<ServiceFeaturesUpdater> loginProcessor, a<Logger2> preferences, a<PresenceUpdater> syncManager, a<ClientIdentifierBuilder> authConfigProvider, a<SettingsProcessor> sessionController, a<SignalingGatewayManager> sessionManager, a<TokenService> contactRepository, a<t0> databaseSession, a<XmppConnectionComponentService> credentialsHolder, a<NetworkAddressResolver> eventBus) {
        this.authStore = authStore;
        this.accountService = accountService;
        this.sessionProvider = sessionProvider;
        this.loginProcessor = loginProcessor;
        this.preferences = preferences;
        this.syncManager = syncManager;
        this.authConfigProvider = authConfigProvider;
        this.deviceInfo = sessionController;
        this.callManager = sessionManager;
        this.contactRepository = contactRepository;
        this.databaseSession = databaseSession;
        this.credentialsHolder = credentialsHolder;
        this.eventBus = eventBus;
    }

    public final a<BookmarkService> authStore;
    public final a<SettingsStore> accountService;
    public final a<DeviceRegistration> sessionProvider;
    public final a<ServiceFeaturesUpdater> loginProcessor;
    public final a<Logger2> preferences;
    public final a<PresenceUpdater> syncManager;
    public final a<ClientIdentifierBuilder> authConfigProvider;
    public final a<SettingsProcessor> deviceInfo;
    public final a<SignalingGatewayManager> callManager;
    public final a<TokenService> contactRepository;
    public final a<t0> databaseSession;
    public final a<XmppConnectionComponentService> credentialsHolder;
    public final a<NetworkAddressResolver> eventBus;

    @Override
    public Object get() {
        // Every provider is queried on each call, so each listener gets whatever instances the
        // providers hand out at that time.
        return new LoginConnectionListener(this.authStore.get(),
                this.accountService.get(),
                this.sessionProvider.get(),
                this.loginProcessor.get(),
                this.preferences.get(),
                this.syncManager.get(),
                this.authConfigProvider.get(),
                this.deviceInfo.get(),
                this.callManager.get(),
                this.contactRepository.get(),
                this.databaseSession.get(),
                this.credentialsHolder.get(),
                this.eventBus.get());
    }
}
