/*
 * Dagger factory that wraps the injected Android Resources in a new ResourcesHolder on each get
 * call; PresenterFactory consumes that type.
 */
package app.ui.chat.details.presenter;

import android.content.res.Resources;

public final class ResourcesFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Resources> resourcesProvider;

    public ResourcesFactory(javax.inject.Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new ResourcesHolder(this.resourcesProvider.get());
    }
}
