package app.chat.muc;

import app.util.UuidProvider;

/**
 * Factory that builds a new EphemeralJidFactory from the session and a UUID source on every get
 * call.
 */
public final class ChatEventProvider implements n1.a.c {
    public final r1.a.a<y1.c.a.t0> sessionProvider;
    public final r1.a.a<UuidProvider> eventStore;

    public ChatEventProvider(r1.a.a<y1.c.a.t0> sessionProvider, r1.a.a<UuidProvider> eventStore) {
        this.sessionProvider = sessionProvider;
        this.eventStore = eventStore;
    }

    @Override
    public Object get() {
        return new EphemeralJidFactory(sessionProvider.get(), eventStore.get());
    }
}
