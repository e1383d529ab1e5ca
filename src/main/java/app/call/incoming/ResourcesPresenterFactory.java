package app.call.incoming;

import android.content.res.Resources;

import app.terminology.TerminologyMapper;

import r1.a.a;

/**
 * Builds a new CallResources from injected Resources and TerminologyMapper each time get() is
 * called.
 */
public final class ResourcesPresenterFactory implements n1.a.c {

    public final a<Resources> resourcesProvider;
    public final a<TerminologyMapper> settingsStoreProvider;

    public ResourcesPresenterFactory(a<Resources> resourcesProvider,
                                     a<TerminologyMapper> settingsStoreProvider) {
        this.resourcesProvider = resourcesProvider;
        this.settingsStoreProvider = settingsStoreProvider;
    }

    @Override
    public Object get() {
        // Argument order follows the CallResources constructor: Resources first, then
        // TerminologyMapper.
        return new CallResources(resourcesProvider.get(),
                settingsStoreProvider.get());
    }
}
