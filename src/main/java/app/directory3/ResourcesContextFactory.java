/*
 * Creates a new DirectoryStrings on every get() from Android Resources, a Context and a
 * TerminologyMapper.
 */
package app.directory3;

import android.content.Context;
import android.content.res.Resources;
import app.terminology.TerminologyMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourcesContextFactory implements Factory<DirectoryStrings> {
    public final Provider<Resources> resourcesProvider;
    public final Provider<Context> contextProvider;
    public final Provider<TerminologyMapper> terminologyMapperProvider;

    public ResourcesContextFactory(Provider<Resources> resourcesProvider,
                                       Provider<Context> contextProvider,
                                       Provider<TerminologyMapper> terminologyMapperProvider) {
        this.resourcesProvider = resourcesProvider;
        this.contextProvider = contextProvider;
        this.terminologyMapperProvider = terminologyMapperProvider;
    }

    @Override
    public DirectoryStrings get() {
        // Passes resources, then context, then mapper, matching the constructor order.
        // DirectoryPresenterFactory, SessionPresenterFactory and ListModelFactory all take this
        // DirectoryStrings type.
        return new DirectoryStrings(resourcesProvider.get(), contextProvider.get(), terminologyMapperProvider.get());
    }
}
