package app.datetime;

import android.content.res.Resources;

import n1.a.c;
import r1.a.a;

/**
 * Creates a new StringResources on every get, wrapping the Resources taken from the provider.
 */
public final class ResourcesHelperFactory implements c<StringResources> {
    public final a<Resources> resourcesProvider;

    public ResourcesHelperFactory(a<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public StringResources get() {
        return new StringResources((Resources) resourcesProvider.get());
    }
}
