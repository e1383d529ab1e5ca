/*
 * Dagger provision that returns whatever SettingsPresenter the provider supplies, unchanged; the
 * module only takes part through a null check.
 */
package app.settings2;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory {
    public final Provider<SettingsPresenter> presenterProvider;
    public final SettingsFragmentHolder presenterModule;

    public SettingsPresenterFactory(SettingsFragmentHolder presenterModule, Provider<SettingsPresenter> presenterProvider) {
        this.presenterModule = presenterModule;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        // The module hands the injected presenter straight through.
        SettingsPresenter presenter = presenterProvider.get();
        // This check runs after the presenter is resolved, so a null module still causes a
        // presenter to be created before the call fails.
        Objects.requireNonNull(presenterModule);
        return presenter;
    }
}
