/*
 * Dagger factory that builds a new LateSsoLogoutPresenterImpl per get() from a SamlLauncher and
 * SamlConfigurationData. Both are fetched from their providers at call time.
 */
package app.dialog.model;

import app.activity.SamlLauncher;
import app.settings.SamlConfigurationData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogModelFactory implements Factory {
    public final Provider<SamlLauncher> sourceProvider;
    public final Provider<SamlConfigurationData> settingsProvider;

    public DialogModelFactory(Provider<SamlLauncher> sourceProvider, Provider<SamlConfigurationData> settingsProvider) {
        this.sourceProvider = sourceProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // The launcher goes first and the configuration second, matching the constructor.
        return new LateSsoLogoutPresenterImpl(this.sourceProvider.get(), this.settingsProvider.get());
    }
}
