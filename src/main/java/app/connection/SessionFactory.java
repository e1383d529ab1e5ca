package app.connection;

import r1.a.a;

import xmpp.reconnect.t0;

import app.log.Logger2;

/**
 * Builds a KeepAliveAckMonitor. Despite the field names, the first provider supplies the
 * connection service and the third supplies the logger.
 */
public final class SessionFactory implements n1.a.c {
    public SessionFactory(a<XmppConnectionComponentService> sessionDataProvider, a<t0> timeSourceProvider, a<Logger2> preferencesProvider) {
        this.sessionDataProvider = sessionDataProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public final a<XmppConnectionComponentService> sessionDataProvider;
    public final a<t0> timeSourceProvider;
    public final a<Logger2> preferencesProvider;

    @Override
    public Object get() {
        // The providers are read in constructor order; if a provider fails, no monitor is created.
        XmppConnectionComponentService xmppConnectionComponentService = this.sessionDataProvider.get();
        t0 timeSource = this.timeSourceProvider.get();
        Logger2 logger2 = this.preferencesProvider.get();
        return new KeepAliveAckMonitor(xmppConnectionComponentService, timeSource, logger2);
    }
}
