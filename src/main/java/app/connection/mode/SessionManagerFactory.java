/*
 * Builds the ConnectionModeManager from a logger, a ReconnectionManager, a WifiLockManager, a
 * NetworkService and four mode managers. Those mode managers are ShutdownProcess,
 * LifecycleModeManager, CallListModeManager and XmppModeManager, the same types built by this
 * package's other factories. Each get() resolves all eight providers and returns a new
 * ConnectionModeManager.
 */
package app.connection.mode;

import dagger.internal.Factory;
import javax.inject.Provider;


import app.connection.WifiLockManager;
import app.log.Logger2;
import xmpp.reconnect.ReconnectionManager;
import app.network.NetworkService;

public final class SessionManagerFactory implements Factory {
    /**
     * The argument order in get() must match this constructor's order. Despite their names,
     * requestHandler, credentialStore, client and account supply the mode managers, and eventLog
     * supplies the NetworkService.
     */
    public SessionManagerFactory(Provider<Logger2> preferences, Provider<ReconnectionManager> clock, Provider<WifiLockManager> connectionFactory, Provider<ShutdownProcess> requestHandler, Provider<LifecycleModeManager> credentialStore, Provider<CallListModeManager> client, Provider<XmppModeManager> account, Provider<NetworkService> eventLog) {
        this.preferences = preferences;
        this.clock = clock;
        this.connectionFactory = connectionFactory;
        this.requestHandler = requestHandler;
        this.credentialStore = credentialStore;
        this.client = client;
        this.account = account;
        this.eventLog = eventLog;
    }

    public final Provider<Logger2> preferences;
    public final Provider<ReconnectionManager> clock;
    public final Provider<WifiLockManager> connectionFactory;
    public final Provider<ShutdownProcess> requestHandler;
    public final Provider<LifecycleModeManager> credentialStore;
    public final Provider<CallListModeManager> client;
    public final Provider<XmppModeManager> account;
    public final Provider<NetworkService> eventLog;


    @Override
    public Object get() {
        return new ConnectionModeManager(this.preferences.get(),
                this.clock.get(),
                this.connectionFactory.get(),
                this.requestHandler.get(),
                this.credentialStore.get(),
                this.client.get(),
                this.account.get(),
                this.eventLog.get());
    }
}
