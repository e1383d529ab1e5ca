/*
 * Dagger factory that creates a new XmppServiceConnection from the Context and
 * EngageBroadcastManager providers on every get() call. Each connection it creates has its own
 * handler and messengers, which stay null until it is connected.
 */
package app.service.connection;

import android.content.Context;

import app.device.config.EngageBroadcastManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XmppServiceConnectionFactory implements Factory<XmppServiceConnection> {
    public final Provider<Context> contextProvider;
    public final Provider<EngageBroadcastManager> eventBusProvider;

    public XmppServiceConnectionFactory(Provider<Context> contextProvider, Provider<EngageBroadcastManager> eventBusProvider) {
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public XmppServiceConnection get() {
        return new XmppServiceConnection((Context) contextProvider.get(), (EngageBroadcastManager) eventBusProvider.get());
    }
}
