/*
 * Dependency-injection factory that builds a new GroupNameFormatter on each get().
 * GroupNameFormatter is also one of the CallController inputs.
 */
package app.directory2;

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
        // Resources are read from the provider at call time, so the formatter uses whatever
        // Resources the provider returns at that moment.
        return new GroupNameFormatter(this.resourcesProvider.get());
    }
}
