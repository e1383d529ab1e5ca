/*
 * Dagger factory that builds a new EphemeralJidFactory per get() call from the xmpp.reconnect.t0
 * provider and a UuidProvider, passed in that order.
 */
package app.chat.muc;

import app.util.UuidProvider;

public final class ChatEventProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<xmpp.reconnect.t0> sessionProvider;
    public final javax.inject.Provider<UuidProvider> eventStore;

    public ChatEventProvider(javax.inject.Provider<xmpp.reconnect.t0> sessionProvider, javax.inject.Provider<UuidProvider> eventStore) {
        this.sessionProvider = sessionProvider;
        this.eventStore = eventStore;
    }

    @Override
    public Object get() {
        return new EphemeralJidFactory(sessionProvider.get(), eventStore.get());
    }
}
