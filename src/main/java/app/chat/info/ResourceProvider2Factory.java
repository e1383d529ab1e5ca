/*
 * Creates a new ResourceProvider2 around the injected Resources on each get, and resolves the
 * Resources provider again on every call.
 */
package app.chat.info;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceProvider2Factory
implements Factory<ResourceProvider2> {
    public final Provider<Resources> resources;

    public ResourceProvider2Factory(Provider<Resources> resources) {
        this.resources = resources;
    }

    public ResourceProvider2 get() {
        return new ResourceProvider2(this.resources.get());
    }
}
