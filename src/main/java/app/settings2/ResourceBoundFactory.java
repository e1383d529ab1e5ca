/*
 * Dagger factory building SettingsResources on every get from the Android Resources and a
 * TerminologyMapper.
 */
package app.settings2;

import android.content.res.Resources;
import app.terminology.TerminologyMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceBoundFactory implements Factory {
    public final Provider<TerminologyMapper> terminologyMapperProvider;
    public final Provider<Resources> resourcesProvider;

    /**
     * The constructor takes resources first, matching the SettingsResources argument order used in
     * get.
     */
    public ResourceBoundFactory(Provider<Resources> resourcesProvider, Provider<TerminologyMapper> terminologyMapperProvider) {
        this.resourcesProvider = resourcesProvider;
        this.terminologyMapperProvider = terminologyMapperProvider;
    }

    @Override
    public Object get() {
        return new SettingsResources(this.resourcesProvider.get(), this.terminologyMapperProvider.get());
    }
}
