/*
 * Builds a KeepAliveAckMonitor. Each get() resolves the XmppConnectionComponentService, t0 and
 * Logger2 providers in that order and passes them straight to the monitor's constructor, producing
 * a new monitor per call.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;


import xmpp.reconnect.t0;

import app.log.Logger2;

public final class SessionFactory implements Factory {
    /**
     * The provider names do not follow their types: preferencesProvider supplies the Logger2, and
     * timeSourceProvider supplies the t0 instance.
     */
    public SessionFactory(Provider<XmppConnectionComponentService> sessionDataProvider, Provider<t0> timeSourceProvider, Provider<Logger2> preferencesProvider) {
        this.sessionDataProvider = sessionDataProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public final Provider<XmppConnectionComponentService> sessionDataProvider;
    public final Provider<t0> timeSourceProvider;
    public final Provider<Logger2> preferencesProvider;

    @Override
    public Object get() {
        XmppConnectionComponentService xmppConnectionComponentService = this.sessionDataProvider.get();
        t0 timeSource = this.timeSourceProvider.get();
        Logger2 logger2 = this.preferencesProvider.get();
        return new KeepAliveAckMonitor(xmppConnectionComponentService, timeSource, logger2);
    }
}
