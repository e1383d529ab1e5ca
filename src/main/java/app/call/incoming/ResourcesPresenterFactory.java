/*
 * Dagger factory that creates a new CallResources from the current Resources and a
 * TerminologyMapper on every get call.
 */
package app.call.incoming;

import android.content.res.Resources;

import app.terminology.TerminologyMapper;

import javax.inject.Provider;

public final class ResourcesPresenterFactory implements dagger.internal.Factory {

    public final Provider<Resources> resourcesProvider;
    public final Provider<TerminologyMapper> settingsStoreProvider;

    public ResourcesPresenterFactory(Provider<Resources> resourcesProvider,
                                     Provider<TerminologyMapper> settingsStoreProvider) {
        this.resourcesProvider = resourcesProvider;
        this.settingsStoreProvider = settingsStoreProvider;
    }

    @Override
    public Object get() {
        // Both providers are queried on every call, in constructor order: Resources first, then
        // TerminologyMapper.
        return new CallResources(resourcesProvider.get(),
                settingsStoreProvider.get());
    }
}
