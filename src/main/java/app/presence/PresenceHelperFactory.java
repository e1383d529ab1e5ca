/*
 * Dagger factory that wraps the Android Resources from its provider in a new PresenceResources on
 * each get().
 */
package app.presence;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenceHelperFactory implements Factory {
    public final Provider<Resources> resourcesProvider;

    public PresenceHelperFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new PresenceResources(this.resourcesProvider.get());
    }
}
