/*
 * Dagger factory that builds a new PresenceContext on each get() from five providers.
 * PresenceAdapter pulls the services for each row's PresenceViewHolder out of a PresenceContext,
 * so every row of one adapter shares the objects that context holds.
 */
package app.presence;

import app.call.ClockProvider;
import app.chat.info.ChatNavigator;
import app.service.connection.XmppServiceConnection;
import app.ui.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenceViewModelProvider implements Factory {
    public final Provider<PresenceResources> holderProvider;
    /**
     * settingsProvider supplies the ClockProvider, contextProvider the ChatNavigator and
     * dataProvider the XmppServiceConnection. Their names do not match these types, so wire by
     * type parameter.
     */
    public final Provider<ClockProvider> settingsProvider;
    public final Provider<ChatNavigator> contextProvider;
    public final Provider<XmppServiceConnection> dataProvider;
    public final Provider<Analytics> managerProvider;

    public PresenceViewModelProvider(Provider<PresenceResources> holderProvider, Provider<ClockProvider> settingsProvider, Provider<ChatNavigator> contextProvider, Provider<XmppServiceConnection> dataProvider, Provider<Analytics> managerProvider) {
        this.holderProvider = holderProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.managerProvider = managerProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The argument order is resources, XMPP connection, navigator, clock, analytics, and it
        // must match the PresenceContext constructor.
        return new PresenceContext(this.holderProvider.get(), this.dataProvider.get(), this.contextProvider.get(), this.settingsProvider.get(), this.managerProvider.get());
    }
}
