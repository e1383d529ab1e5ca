package app.settings2;

import app.alerts.DatabaseHelper;
import app.engage.query.ConfigStore;
import app.log.Logger2;
import app.phone.provider.PhoneNumberRepository;
import app.presenter.PerformanceMonitor;
import app.settings.PreferenceHelper;
import app.settings.SettingsStore;
import thirdparty.apps.ThirdPartyAppsRepository;
import app.ui.Analytics;
import app.util.UriUtils;
import n1.a.c;
import r1.a.a;
import xmpp.reconnect.t0;

/**
 * Builds a new SettingsProcessor from thirteen providers on every get().
 */
public final class ScreenFactory implements c {
    public final a<Analytics> analyticsProvider;
    public final a<ConfigStore> configStoreProvider;
    public final a<DatabaseHelper> databaseHelperProvider;
    public final a<Logger2> loggerProvider;
    public final a<PerformanceMonitor> performanceMonitorProvider;
    public final a<PhoneNumberRepository> phoneNumberRepositoryProvider;
    public final a<PreferenceHelper> preferenceHelperProvider;
    public final a<SettingsResources> settingsResourcesProvider;
    public final a<SettingsStore> settingsStoreProvider;
    public final a<t0> reconnectProvider;
    public final a<ThirdPartyAppsRepository> thirdPartyAppsRepositoryProvider;
    public final a<UriUtils> uriUtilsProvider;
    public final a<VersionHelper> versionHelperProvider;

    public ScreenFactory(a<PhoneNumberRepository> phoneNumberRepositoryProvider, a<VersionHelper> versionHelperProvider, a<ConfigStore> configStoreProvider, a<t0> reconnectProvider, a<DatabaseHelper> databaseHelperProvider, a<SettingsStore> settingsStoreProvider, a<PreferenceHelper> preferenceHelperProvider, a<SettingsResources> settingsResourcesProvider, a<Analytics> analyticsProvider, a<Logger2> loggerProvider, a<ThirdPartyAppsRepository> thirdPartyAppsRepositoryProvider, a<UriUtils> uriUtilsProvider, a<PerformanceMonitor> performanceMonitorProvider) {
        this.phoneNumberRepositoryProvider = phoneNumberRepositoryProvider;
        this.versionHelperProvider = versionHelperProvider;
        this.configStoreProvider = configStoreProvider;
        this.reconnectProvider = reconnectProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.settingsResourcesProvider = settingsResourcesProvider;
        this.analyticsProvider = analyticsProvider;
        this.loggerProvider = loggerProvider;
        this.thirdPartyAppsRepositoryProvider = thirdPartyAppsRepositoryProvider;
        this.uriUtilsProvider = uriUtilsProvider;
        this.performanceMonitorProvider = performanceMonitorProvider;
    }

    @Override
    public Object get() {
        // Argument order follows the constructor parameters, not the field declarations; keep it
        // aligned with SettingsProcessor's constructor. All thirteen providers are queried on each
        // call, so any one that throws stops the processor from being built. Because the fields
        // are grouped alphabetically, adding a dependency means updating the constructor, field
        // list and this call together.
        return new SettingsProcessor(this.phoneNumberRepositoryProvider.get(), this.versionHelperProvider.get(), this.configStoreProvider.get(), this.reconnectProvider.get(), this.databaseHelperProvider.get(), this.settingsStoreProvider.get(), this.preferenceHelperProvider.get(), this.settingsResourcesProvider.get(), this.analyticsProvider.get(), this.loggerProvider.get(), this.thirdPartyAppsRepositoryProvider.get(), this.uriUtilsProvider.get(), this.performanceMonitorProvider.get());
    }
}
