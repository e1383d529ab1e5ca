package app.connection.mode;

import r1.a.a;

import app.connection.WifiLockManager;
import app.connection.XmppConnectionComponentService;
import app.log.Logger2;
import xmpp.reconnect.g0;
import xmpp.reconnect.r0;
import xmpp.reconnect.t0;

/**
 * Builds a ShutdownProcess from the logger, g0, the Wi-Fi lock manager, the connection service, t0
 * and r0. Because the field names are misleading, check the types when changing the order.
 */
public final class RequestHandlerFactory implements n1.a.c {
    public RequestHandlerFactory(a<Logger2> preferences, a<g0> sessionClock, a<WifiLockManager> connectionFactory, a<XmppConnectionComponentService> sessionManager, a<t0> databaseSession, a<r0> sessionProvider) {
        this.preferences = preferences;
        this.sessionClock = sessionClock;
        this.connectionFactory = connectionFactory;
        this.sessionManager = sessionManager;
        this.databaseSession = databaseSession;
        this.sessionProvider = sessionProvider;
    }

    public final a<Logger2> preferences;
    public final a<g0> sessionClock;
    public final a<WifiLockManager> connectionFactory;
    public final a<XmppConnectionComponentService> sessionManager;
    public final a<t0> databaseSession;
    public final a<r0> sessionProvider;

    @Override
    public Object get() {
        return new ShutdownProcess(
                this.preferences.get(),
                this.sessionClock.get(),
                this.connectionFactory.get(),
                this.sessionManager.get(),
                this.databaseSession.get(),
                this.sessionProvider.get());
    }
}
