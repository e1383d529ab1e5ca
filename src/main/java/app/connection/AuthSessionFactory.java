/*
 * Builds a LoginConnectionListener from thirteen injected providers. The constructor only stores
 * the providers, and nothing is resolved until get() runs. Each get() call resolves every provider
 * again and constructs a fresh listener, so whether the dependencies are shared is decided by the
 * providers, not here. Each field's type parameter, not its name, tells what it supplies.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;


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

public final class AuthSessionFactory implements Factory {
    /**
     * Arguments are stored one-to-one in declaration order, except that sessionController is
     * stored in deviceInfo and sessionManager in callManager. Anyone adding a dependency has to
     * keep this order in step with the constructor call in get().
     */
    public AuthSessionFactory(Provider<BookmarkService> authStore, Provider<SettingsStore> accountService, Provider<DeviceRegistration> sessionProvider, Provider<ServiceFeaturesUpdater> loginProcessor, Provider<Logger2> preferences, Provider<PresenceUpdater> syncManager, Provider<ClientIdentifierBuilder> authConfigProvider, Provider<SettingsProcessor> sessionController, Provider<SignalingGatewayManager> sessionManager, Provider<TokenService> contactRepository, Provider<t0> databaseSession, Provider<XmppConnectionComponentService> credentialsHolder, Provider<NetworkAddressResolver> eventBus) {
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

    public final Provider<BookmarkService> authStore;
    public final Provider<SettingsStore> accountService;
    public final Provider<DeviceRegistration> sessionProvider;
    public final Provider<ServiceFeaturesUpdater> loginProcessor;
    public final Provider<Logger2> preferences;
    public final Provider<PresenceUpdater> syncManager;
    public final Provider<ClientIdentifierBuilder> authConfigProvider;
    public final Provider<SettingsProcessor> deviceInfo;
    public final Provider<SignalingGatewayManager> callManager;
    public final Provider<TokenService> contactRepository;
    public final Provider<t0> databaseSession;
    public final Provider<XmppConnectionComponentService> credentialsHolder;
    public final Provider<NetworkAddressResolver> eventBus;

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the providers are resolved in field order. If
        // one throws, the providers after it are never called and no listener is built.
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
