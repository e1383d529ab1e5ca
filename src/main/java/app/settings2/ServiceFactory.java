/*
 * Dagger factory building a SettingsPushRegistrar on each get from a ConfigPresenter and a
 * SettingsProcessor, resolved from their providers in that order.
 */
package app.settings2;

import app.engage.query.ConfigPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory {
    public final Provider<ConfigPresenter> configPresenterProvider;
    public final Provider<SettingsProcessor> settingsProcessorProvider;

    public ServiceFactory(Provider<ConfigPresenter> configPresenterProvider, Provider<SettingsProcessor> settingsProcessorProvider) {
        this.configPresenterProvider = configPresenterProvider;
        this.settingsProcessorProvider = settingsProcessorProvider;
    }

    @Override
    public Object get() {
        // The processor provider is resolved again on each call, just as the presenter provider
        // is.
        return new SettingsPushRegistrar(this.configPresenterProvider.get(), this.settingsProcessorProvider.get());
    }
}
