/*
 * Builds a new LeaveChatAction on each get() from one XmppServiceConnection and one Analytics
 * value.
 */
package app.directory3;

import app.service.connection.XmppServiceConnection;
import app.ui.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StateFactory implements Factory<LeaveChatAction> {
    public final Provider<XmppServiceConnection> xmppServiceConnectionProvider;
    public final Provider<Analytics> analyticsProvider;

    public StateFactory(Provider<XmppServiceConnection> xmppServiceConnectionProvider, Provider<Analytics> analyticsProvider) {
        this.xmppServiceConnectionProvider = xmppServiceConnectionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public LeaveChatAction get() {
        // The connection comes first and analytics second, matching the LeaveChatAction
        // constructor. AggregateFactory pulls these same two types separately for its handler.
        return new LeaveChatAction(xmppServiceConnectionProvider.get(), analyticsProvider.get());
    }
}
