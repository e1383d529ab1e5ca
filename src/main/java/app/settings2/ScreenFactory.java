/*
 * Dagger factory that builds a SettingsProcessor from thirteen collaborators: phone numbers,
 * VersionHelper, config store, a t0 instance, database helper, settings store, preferences,
 * settings resources, analytics, logger, third-party apps, URI utilities and performance
 * monitoring. Each get resolves every provider once, left to right in the processor's parameter
 * order, and returns a new processor. Nothing is cached in this factory.
 */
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
import dagger.internal.Factory;
import javax.inject.Provider;
import xmpp.reconnect.t0;

public final class ScreenFactory implements Factory {
    public final Provider<Analytics> analyticsProvider;
    public final Provider<ConfigStore> configStoreProvider;
    public final Provider<DatabaseHelper> databaseHelperProvider;
    public final Provider<Logger2> loggerProvider;
    public final Provider<PerformanceMonitor> performanceMonitorProvider;
    public final Provider<PhoneNumberRepository> phoneNumberRepositoryProvider;
    public final Provider<PreferenceHelper> preferenceHelperProvider;
    public final Provider<SettingsResources> settingsResourcesProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    /**
     * Supplies the t0 instance passed as the processor's fourth argument.
     */
    public final Provider<t0> reconnectProvider;
    public final Provider<ThirdPartyAppsRepository> thirdPartyAppsRepositoryProvider;
    public final Provider<UriUtils> uriUtilsProvider;
    /**
     * Supplies the VersionHelper passed as the processor's second argument.
     */
    public final Provider<VersionHelper> versionHelperProvider;

    /**
     * The parameter order matches the SettingsProcessor constructor and the get call, not the
     * field list, so a new dependency has to be added to the fields, this signature and get
     * together.
     */
    public ScreenFactory(Provider<PhoneNumberRepository> phoneNumberRepositoryProvider, Provider<VersionHelper> versionHelperProvider, Provider<ConfigStore> configStoreProvider, Provider<t0> reconnectProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<SettingsStore> settingsStoreProvider, Provider<PreferenceHelper> preferenceHelperProvider, Provider<SettingsResources> settingsResourcesProvider, Provider<Analytics> analyticsProvider, Provider<Logger2> loggerProvider, Provider<ThirdPartyAppsRepository> thirdPartyAppsRepositoryProvider, Provider<UriUtils> uriUtilsProvider, Provider<PerformanceMonitor> performanceMonitorProvider) {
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
        // If any provider throws, the providers after it are not called and no processor is built.
        return new SettingsProcessor(this.phoneNumberRepositoryProvider.get(), this.versionHelperProvider.get(), this.configStoreProvider.get(), this.reconnectProvider.get(), this.databaseHelperProvider.get(), this.settingsStoreProvider.get(), this.preferenceHelperProvider.get(), this.settingsResourcesProvider.get(), this.analyticsProvider.get(), this.loggerProvider.get(), this.thirdPartyAppsRepositoryProvider.get(), this.uriUtilsProvider.get(), this.performanceMonitorProvider.get());
    }
}
