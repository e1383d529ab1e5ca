/*
 * Dagger factory whose get builds a new FirebaseTokenService around the logger from its single
 * provider.
 */
package app.firebase.messaging;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.log.Logger2;

public final class RosterSourceFactory implements Factory {
    public final Provider<Logger2> storeProvider;

    public RosterSourceFactory(Provider<Logger2> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        return new FirebaseTokenService(this.storeProvider.get());
    }
}
