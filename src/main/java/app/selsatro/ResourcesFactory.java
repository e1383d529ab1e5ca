/*
 * Wraps the Resources from its provider in a new AdvancedResources on each get() call.
 */
package app.selsatro;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory {

    public final Provider<Resources> resourcesProvider;

    public ResourcesFactory(Provider<Resources> entryProvider) {
        this.resourcesProvider = entryProvider;
    }

    @Override
    public Object get() {
        Resources entry = resourcesProvider.get();

        return new AdvancedResources(entry);
    }

}
