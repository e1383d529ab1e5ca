/*
 * Builds a ShutdownProcess from six providers on each get(), resolving them left to right in the
 * order the constructor declares them. The field names do not match their types: sessionClock
 * supplies the ReconnectionManager, connectionFactory the WifiLockManager, sessionManager the
 * XmppConnectionComponentService and sessionProvider the ThreadSpawner. ShutdownProcess is the
 * type SessionManagerFactory asks for through its requestHandler provider.
 */
package app.connection.mode;

import dagger.internal.Factory;
import javax.inject.Provider;


import app.connection.WifiLockManager;
import app.connection.XmppConnectionComponentService;
import app.log.Logger2;
import xmpp.reconnect.ReconnectionManager;
import xmpp.reconnect.ThreadSpawner;
import xmpp.reconnect.t0;

public final class RequestHandlerFactory implements Factory {
    public RequestHandlerFactory(Provider<Logger2> preferences, Provider<ReconnectionManager> sessionClock, Provider<WifiLockManager> connectionFactory, Provider<XmppConnectionComponentService> sessionManager, Provider<t0> databaseSession, Provider<ThreadSpawner> sessionProvider) {
        this.preferences = preferences;
        this.sessionClock = sessionClock;
        this.connectionFactory = connectionFactory;
        this.sessionManager = sessionManager;
        this.databaseSession = databaseSession;
        this.sessionProvider = sessionProvider;
    }

    public final Provider<Logger2> preferences;
    public final Provider<ReconnectionManager> sessionClock;
    public final Provider<WifiLockManager> connectionFactory;
    public final Provider<XmppConnectionComponentService> sessionManager;
    public final Provider<t0> databaseSession;
    public final Provider<ThreadSpawner> sessionProvider;

    @Override
    public Object get() {
        // If any provider throws, the providers after it are not called and no ShutdownProcess is
        // built.
        return new ShutdownProcess(
                this.preferences.get(),
                this.sessionClock.get(),
                this.connectionFactory.get(),
                this.sessionManager.get(),
                this.databaseSession.get(),
                this.sessionProvider.get());
    }
}
