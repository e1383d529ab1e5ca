/*
 * Builds a new AdvancedPresenterImpl on every get() call from a PreferenceHelper, an AdvancedView
 * and an AdvancedResources, each pulled from its provider.
 */
package app.selsatro;

import app.settings.PreferenceHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityPresenterFactory implements Factory {

    /**
     * Despite its name, contextProvider supplies the PreferenceHelper, and entryProvider supplies
     * the AdvancedView.
     */
    public final Provider<PreferenceHelper> contextProvider;
    public final Provider<AdvancedView> entryProvider;
    public final Provider<AdvancedResources> resourcesProvider;

    public ActivityPresenterFactory(Provider<PreferenceHelper> entryProvider, Provider<AdvancedView> entryProvider2, Provider<AdvancedResources> entryProvider3) {
        this.contextProvider = entryProvider;
        this.entryProvider = entryProvider2;
        this.resourcesProvider = entryProvider3;
    }

    @Override
    public Object get() {
        PreferenceHelper entry = contextProvider.get();
        AdvancedView entry2 = entryProvider.get();
        AdvancedResources entry3 = resourcesProvider.get();

        // The order here, helper then view then resources, must match the AdvancedPresenterImpl
        // constructor.
        return new AdvancedPresenterImpl(entry, entry2, entry3);
    }

}
