package app.firebase.messaging;

import app.log.Logger2;

public final class ControllerFactory implements n1.a.c {
    public final r1.a.a<Logger2> storeProvider;
    public final r1.a.a<FirebaseTokenManager> viewProvider;

    public ControllerFactory(r1.a.a<FirebaseTokenManager> viewProvider, r1.a.a<Logger2> storeProvider) {
        this.viewProvider = viewProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // Builds a new token context on every call from the token manager and the logger.
        return new FirebaseTokenContext(this.viewProvider.get(), this.storeProvider.get());
    }
}
