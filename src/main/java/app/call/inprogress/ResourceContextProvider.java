/*
 * Pairs Android Resources with a Context into a new CallInProgressResources per get() call,
 * resolving resources before context. CallInProgressResources is one of the inputs ServiceProvider
 * passes to CallInProgressPresenter.
 */
package app.call.inprogress;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceContextProvider implements Factory {
    public final Provider<Resources> resourcesProvider;
    public final Provider<Context> contextProvider;

    public ResourceContextProvider(Provider<Resources> resourcesProvider, Provider<Context> contextProvider) {
        this.resourcesProvider = resourcesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Resources resources = this.resourcesProvider.get();
        Context context = this.contextProvider.get();
        return new CallInProgressResources(resources, context);
    }
}
