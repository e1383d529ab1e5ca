/*
 * Dagger factory that builds a new PresenceOptionAdapter on each get() around the
 * QuickPresenceOptionHolder from its provider.
 */
package app.presence;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenceOptionAdapterFactory implements Factory {
    public final Provider<QuickPresenceOptionHolder> viewModelProvider;

    public PresenceOptionAdapterFactory(Provider<QuickPresenceOptionHolder> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new PresenceOptionAdapter(this.viewModelProvider.get());
    }
}
