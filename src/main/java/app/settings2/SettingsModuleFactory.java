/*
 * Dagger provision that returns the SettingsFragment held by the module instance, so the module
 * must have its fragment before get is called.
 */
package app.settings2;

import dagger.internal.Factory;

public final class SettingsModuleFactory implements Factory {
    public final SettingsFragmentHolder module;

    public SettingsModuleFactory(SettingsFragmentHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        SettingsFragment providesSettingsFragment = module.getSettingsFragment();
        if (providesSettingsFragment != null) {
            return providesSettingsFragment;
        }
        // A null fragment stops injection here with a NullPointerException instead of passing null
        // onward.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
