/*
 * Dagger factory that builds a new PresenceAdapter on each get() around the PresenceContext from
 * its provider.
 */
package app.presence;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenceAdapterFactory implements Factory {
    public final Provider<PresenceContext> viewModelProvider;

    public PresenceAdapterFactory(Provider<PresenceContext> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new PresenceAdapter(this.viewModelProvider.get());
    }
}
