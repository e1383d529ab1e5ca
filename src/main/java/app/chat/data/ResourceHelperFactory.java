/*
 * Dagger factory that builds a new CallMessageFormatter on each get call from a ResourceProvider2
 * and the Android Resources. CallMessageFormatter is the type that the adapter, helper and screen
 * factories request through their helperProvider.
 */
package app.chat.data;

import android.content.res.Resources;

import app.chat.info.ResourceProvider2;

public final class ResourceHelperFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<ResourceProvider2> layoutProvider;
    public final javax.inject.Provider<Resources> resourcesProvider;

    public ResourceHelperFactory(javax.inject.Provider<ResourceProvider2> layoutProvider, javax.inject.Provider<Resources> resourcesProvider) {
        this.layoutProvider = layoutProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new CallMessageFormatter(this.layoutProvider.get(), this.resourcesProvider.get());
    }
}
