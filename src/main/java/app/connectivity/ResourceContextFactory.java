/*
 * Builds a ResourceProvider from Android Resources and a Context, the ResourceProvider type that
 * ScreenFactory takes as input.
 */
package app.connectivity;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceContextFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<Resources> resourcesProvider;

    /**
     * Resources comes first here and in the ResourceProvider call, the reverse of the field order.
     */
    public ResourceContextFactory(Provider<Resources> resourcesProvider, Provider<Context> contextProvider) {
        this.resourcesProvider = resourcesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new ResourceProvider(this.resourcesProvider.get(), this.contextProvider.get());
    }
}
