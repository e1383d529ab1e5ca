/*
 * Wraps the Resources from its provider in a new RationaleResources on every get() call; no
 * instance is kept between calls.
 */
package app.permission.rationale;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrefsResourcesFactory implements Factory {

    public final Provider<Resources> resourcesProvider;

    public PrefsResourcesFactory(Provider<Resources> entryProvider) {
        resourcesProvider = entryProvider;
    }

    @Override
    public Object get() {
        Resources entry1 = resourcesProvider.get();

        return new RationaleResources(entry1);
    }

}
