package app.chat.data;

import android.content.res.Resources;

import app.chat.info.ResourceProvider2;

/**
 * Provider creating a new CallMessageFormatter from a resource provider and Resources.
 */
public final class ResourceHelperFactory implements n1.a.c {
    public final r1.a.a<ResourceProvider2> layoutProvider;
    public final r1.a.a<Resources> resourcesProvider;

    public ResourceHelperFactory(r1.a.a<ResourceProvider2> layoutProvider, r1.a.a<Resources> resourcesProvider) {
        this.layoutProvider = layoutProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new CallMessageFormatter(this.layoutProvider.get(), this.resourcesProvider.get());
    }
}
