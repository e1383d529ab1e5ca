/*
 * Resolves the Resources provider and then the UriUtils provider, and wraps them in a new
 * ResourceHolder each time get() runs. The holder is one of the inputs
 * NotificationPresenterFactory requests.
 */
package app.notify2;

import android.content.res.Resources;

import javax.inject.Provider;

import app.util.UriUtils;

public final class ResourceHolderFactory implements dagger.internal.Factory {
    public ResourceHolderFactory(Provider<Resources> resources, Provider<UriUtils> configStore) {
        this.resources = resources;
        this.configStore = configStore;
    }

    public final Provider<Resources> resources;
    public final Provider<UriUtils> configStore;

    @Override
    public Object get() {
        Resources resources = this.resources.get();
        UriUtils uriUtils = this.configStore.get();
        return new ResourceHolder(resources, uriUtils);
    }
}
