package app.settings2;

import android.content.res.Resources;
import app.terminology.TerminologyMapper;
import n1.a.c;
import r1.a.a;

/**
 * Builds SettingsResources; resources are passed first and the terminology mapper second, matching
 * its constructor.
 */
public final class ResourceBoundFactory implements c {
    public final a<TerminologyMapper> terminologyMapperProvider;
    public final a<Resources> resourcesProvider;

    public ResourceBoundFactory(a<Resources> resourcesProvider, a<TerminologyMapper> terminologyMapperProvider) {
        this.resourcesProvider = resourcesProvider;
        this.terminologyMapperProvider = terminologyMapperProvider;
    }

    @Override
    public Object get() {
        return new SettingsResources(this.resourcesProvider.get(), this.terminologyMapperProvider.get());
    }
}
