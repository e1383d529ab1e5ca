package app.notify2;

import android.content.res.Resources;

import r1.a.a;

import app.util.UriUtils;

/**
 * Each get() builds a new ResourceHolder from the current Resources and UriUtils instances.
 */
public final class ResourceHolderFactory implements n1.a.c {
    public ResourceHolderFactory(a<Resources> resources, a<UriUtils> configStore) {
        this.resources = resources;
        this.configStore = configStore;
    }

    public final a<Resources> resources;
    public final a<UriUtils> configStore;

    @Override
    public Object get() {
        Resources resources = this.resources.get();
        UriUtils uriUtils = this.configStore.get();
        return new ResourceHolder(resources, uriUtils);
    }
}
