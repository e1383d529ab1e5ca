/*
 * Wraps the Android Resources from its provider in a new ResourceProvider on each get() call.
 * ControllerFactory takes that type as its first dependency.
 */
package app.call.incoming2;

import android.content.res.Resources;

public final class ResourcesWrapperFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<Resources> resourcesProvider;

    public ResourcesWrapperFactory(javax.inject.Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        Resources resources = resourcesProvider.get();
        ResourceProvider resourceProvider = new ResourceProvider(resources);
        return resourceProvider;
    }
}
