/*
 * Builds an XmppModeManager from five providers, resolving them in constructor order on every
 * get() and returning a new manager each time. The fields and local variables have unrelated
 * names, so go by the types. The ConnectionHolder comes from accountResolver and reaches the
 * constructor as bookmarkService, the ReconnectionManager comes from clock, and the
 * PushNotificationSource comes from cacheStore. XmppModeManager is also one of the types
 * SessionManagerFactory requests for ConnectionModeManager.
 */
package app.connection.mode;

import dagger.internal.Factory;
import javax.inject.Provider;


import app.connection.ConnectionHolder;
import app.log.Logger2;
import app.push.PushNotificationSource;
import xmpp.reconnect.ReconnectionManager;
import xmpp.reconnect.t0;

public final class AccountFactory implements Factory {
    public AccountFactory(Provider<Logger2> preferences, Provider<PushNotificationSource> cacheStore, Provider<ReconnectionManager> clock, Provider<t0> databaseSession, Provider<ConnectionHolder> accountResolver) {
        this.preferences = preferences;
        this.cacheStore = cacheStore;
        this.clock = clock;
        this.databaseSession = databaseSession;
        this.accountResolver = accountResolver;
    }

    public final Provider<Logger2> preferences;
    public final Provider<PushNotificationSource> cacheStore;
    public final Provider<ReconnectionManager> clock;
    public final Provider<t0> databaseSession;
    public final Provider<ConnectionHolder> accountResolver;

    @Override
    public Object get() {
        Logger2 logger2 = this.preferences.get();
        PushNotificationSource pushNotificationSource = this.cacheStore.get();
        ReconnectionManager clientManager = this.clock.get();
        t0 databaseManager = this.databaseSession.get();
        ConnectionHolder bookmarkService = this.accountResolver.get();
        return new XmppModeManager(logger2, pushNotificationSource, clientManager, databaseManager, bookmarkService);
    }
}
