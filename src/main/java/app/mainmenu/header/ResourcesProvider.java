/*
 * Dagger factory that wraps the provided Android Resources in a new MainMenuHeaderResources on
 * every get call.
 */
package app.mainmenu.header;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourcesProvider implements Factory {
    public final Provider<Resources> resourcesProvider;

    public ResourcesProvider(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        // Resources are fetched again from the provider at each call.
        Resources resources = this.resourcesProvider.get();
        return new MainMenuHeaderResources(resources);
    }
}
