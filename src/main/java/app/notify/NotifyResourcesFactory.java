/*
 * Wraps the Resources obtained from its single provider in a new PermissionResources on each get()
 * call, keeping nothing between calls.
 */
package app.notify;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotifyResourcesFactory implements Factory {

    public final Provider<Resources> resourcesProvider;

    public NotifyResourcesFactory(Provider<Resources> entryProvider) {
        resourcesProvider = entryProvider;
    }

    @Override
    public Object get() {
        Resources entry1 = resourcesProvider.get();

        return new PermissionResources(entry1);
    }

}
