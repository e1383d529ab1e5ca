/*
 * Dagger factory that builds a ResourceUriBuilder from the app package name string and the
 * Resources. Both are resolved on every get, so each call returns a new builder.
 */
package app.audio.player;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesSoundProvider implements Factory<ResourceUriBuilder> {
    public final Provider<String> packageNameProvider;
    public final Provider<Resources> resourcesProvider;

    public ResourcesSoundProvider(Provider<String> packageNameProvider, Provider<Resources> resourcesProvider) {
        this.packageNameProvider = packageNameProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override // javax.inject.Provider
    public ResourceUriBuilder get() {
        // The package name comes first, then Resources, matching the constructor's parameter
        // order.
        return new ResourceUriBuilder(this.packageNameProvider.get(), this.resourcesProvider.get());
    }
}
