package app.connection.mode;

import r1.a.a;

import app.connection.ConnectionHolder;
import app.log.Logger2;
import app.push.PushNotificationSource;
import xmpp.reconnect.g0;
import xmpp.reconnect.t0;

/**
 * Builds an XmppModeManager. The local variable names do not match their types, so follow the
 * types: push source, g0, t0 and the connection holder.
 */
public final class AccountFactory implements n1.a.c {
    public AccountFactory(a<Logger2> preferences, a<PushNotificationSource> cacheStore, a<g0> clock, a<t0> databaseSession, a<ConnectionHolder> accountResolver) {
        this.preferences = preferences;
        this.cacheStore = cacheStore;
        this.clock = clock;
        this.databaseSession = databaseSession;
        this.accountResolver = accountResolver;
    }

    public final a<Logger2> preferences;
    public final a<PushNotificationSource> cacheStore;
    public final a<g0> clock;
    public final a<t0> databaseSession;
    public final a<ConnectionHolder> accountResolver;

    @Override
    public Object get() {
        Logger2 logger2 = this.preferences.get();
        PushNotificationSource pushNotificationSource = this.cacheStore.get();
        g0 clientManager = this.clock.get();
        t0 databaseManager = this.databaseSession.get();
        ConnectionHolder bookmarkService = this.accountResolver.get();
        return new XmppModeManager(logger2, pushNotificationSource, clientManager, databaseManager, bookmarkService);
    }
}
