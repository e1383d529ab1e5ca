/*
 * Wraps the injected Resources in a new ResourcesHolder on every get, and resolves the Resources
 * provider again each time.
 */
package app.chat.info;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceProvider
implements Factory<ResourcesHolder> {
    public final Provider<Resources> resources;

    public ResourceProvider(Provider<Resources> resources) {
        this.resources = resources;
    }

    public ResourcesHolder get() {
        return new ResourcesHolder(this.resources.get());
    }
}
