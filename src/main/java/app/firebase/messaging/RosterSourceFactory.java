package app.firebase.messaging;

import app.log.Logger2;

public final class RosterSourceFactory implements n1.a.c {
    public final r1.a.a<Logger2> storeProvider;

    public RosterSourceFactory(r1.a.a<Logger2> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // Builds a new token service on every call, sharing only the logger.
        return new FirebaseTokenService(this.storeProvider.get());
    }
}
