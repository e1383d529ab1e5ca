package app.connection.mode;

import r1.a.a;

import app.connection.WifiLockManager;
import app.log.Logger2;
import xmpp.reconnect.g0;
import app.network.NetworkService;

/**
 * Builds a ConnectionModeManager. Its arguments include the shutdown process and the three mode
 * managers (lifecycle, call list and XMPP), so their factories are used whenever this one is. The
 * argument order must follow the constructor.
 */
public final class SessionManagerFactory implements n1.a.c {
    public SessionManagerFactory(a<Logger2> preferences, a<g0> clock, a<WifiLockManager> connectionFactory, a<ShutdownProcess> requestHandler, a<LifecycleModeManager> credentialStore, a<CallListModeManager> client, a<XmppModeManager> account, a<NetworkService> eventLog) {
        this.preferences = preferences;
        this.clock = clock;
        this.connectionFactory = connectionFactory;
        this.requestHandler = requestHandler;
        this.credentialStore = credentialStore;
        this.client = client;
        this.account = account;
        this.eventLog = eventLog;
    }

    public final a<Logger2> preferences;
    public final a<g0> clock;
    public final a<WifiLockManager> connectionFactory;
    public final a<ShutdownProcess> requestHandler;
    public final a<LifecycleModeManager> credentialStore;
    public final a<CallListModeManager> client;
    public final a<XmppModeManager> account;
    public final a<NetworkService> eventLog;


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
