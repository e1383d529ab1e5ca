/*
 * Dagger factory that wraps the injected Android Resources in a new StringResources on every get()
 * call, with no caching of its own.
 */
package app.datetime;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourcesHelperFactory implements Factory<StringResources> {
    public final Provider<Resources> resourcesProvider;

    public ResourcesHelperFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public StringResources get() {
        return new StringResources((Resources) resourcesProvider.get());
    }
}
