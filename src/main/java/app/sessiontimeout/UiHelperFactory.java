/*
 * Wraps Android Resources in a new ResourcesHolder on each get(). ActivityFactory takes
 * ResourcesHolder as one of the presenter's inputs.
 */
package app.sessiontimeout;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.res.Resources;

public final class UiHelperFactory implements Factory {

    public final Provider<Resources> resourcesProvider;

    public UiHelperFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new ResourcesHolder(this.resourcesProvider.get());
    }
}
