package app.settings2;

import app.engage.query.ConfigPresenter;
import n1.a.c;
import r1.a.a;

/**
 * Each call builds a new registrar from the config presenter and settings processor, resolved in
 * that order.
 */
public final class ServiceFactory implements c {
    public final a<ConfigPresenter> configPresenterProvider;
    public final a<SettingsProcessor> settingsProcessorProvider;

    public ServiceFactory(a<ConfigPresenter> configPresenterProvider, a<SettingsProcessor> settingsProcessorProvider) {
        this.configPresenterProvider = configPresenterProvider;
        this.settingsProcessorProvider = settingsProcessorProvider;
    }

    @Override
    public Object get() {
        return new SettingsPushRegistrar(this.configPresenterProvider.get(), this.settingsProcessorProvider.get());
    }
}
