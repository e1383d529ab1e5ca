package app.service.connection;

import android.content.Context;

import app.device.config.EngageBroadcastManager;

import n1.a.c;
import r1.a.a;

/**
 * Creates a new XmppServiceConnection on every get, so callers that need one shared connection
 * must scope it.
 */
public final class XmppServiceConnectionFactory implements c<XmppServiceConnection> {
    public final a<Context> contextProvider;
    public final a<EngageBroadcastManager> eventBusProvider;

    public XmppServiceConnectionFactory(a<Context> contextProvider, a<EngageBroadcastManager> eventBusProvider) {
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public XmppServiceConnection get() {
        return new XmppServiceConnection((Context) contextProvider.get(), (EngageBroadcastManager) eventBusProvider.get());
    }
}
