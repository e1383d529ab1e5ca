package app.directory2;

import android.content.res.Resources;

import n1.a.c;
import r1.a.a;

/**
 * Wraps the injected Resources in a new GroupNameFormatter on each call.
 */
public final class ResourcesProvider implements c {
    public final a<Resources> resourcesProvider;

    public ResourcesProvider(a<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new GroupNameFormatter(this.resourcesProvider.get());
    }
}
