package app.sessiontimeout;

import android.content.res.Resources;

/**
 * Wraps Resources in a new ResourcesHolder on every call.
 */
public final class UiHelperFactory implements n1.a.c {

    public final r1.a.a<Resources> resourcesProvider;

    public UiHelperFactory(r1.a.a<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new ResourcesHolder(this.resourcesProvider.get());
    }
}
