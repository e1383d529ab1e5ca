/*
 * Dagger factory whose get builds a new FirebaseTokenContext on every call, passing the token
 * manager and the logger from its two providers in that constructor order.
 */
package app.firebase.messaging;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.log.Logger2;

public final class ControllerFactory implements Factory {
    public final Provider<Logger2> storeProvider;
    public final Provider<FirebaseTokenManager> viewProvider;

    public ControllerFactory(Provider<FirebaseTokenManager> viewProvider, Provider<Logger2> storeProvider) {
        this.viewProvider = viewProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        return new FirebaseTokenContext(this.viewProvider.get(), this.storeProvider.get());
    }
}
