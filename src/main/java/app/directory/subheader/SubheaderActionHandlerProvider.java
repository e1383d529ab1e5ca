/*
 * Builds a new SubheaderActionHandler on each get() from a SubheaderStateStore, a
 * DeviceSettingsService and Analytics, resolved in that order and passed positionally.
 * SubheaderStateStoreProvider creates a fresh store per call, so when it backs stateStoreProvider
 * each handler gets its own store.
 */
package app.directory.subheader;

import b.a.a.d.devicesettings.DeviceSettingsService;
import app.ui.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubheaderActionHandlerProvider implements Factory {
    public final Provider<SubheaderStateStore> stateStoreProvider;
    public final Provider<DeviceSettingsService> deviceSettingsProvider;
    /**
     * Supplies the Analytics passed as the handler's third argument.
     */
    public final Provider<Analytics> authProvider;

    public SubheaderActionHandlerProvider(Provider<SubheaderStateStore> stateStoreProvider, Provider<DeviceSettingsService> deviceSettingsProvider, Provider<Analytics> authProvider) {
        this.stateStoreProvider = stateStoreProvider;
        this.deviceSettingsProvider = deviceSettingsProvider;
        this.authProvider = authProvider;
    }

    @Override
    public Object get() {
        SubheaderStateStore subheaderStateStore = this.stateStoreProvider.get();
        DeviceSettingsService deviceSettingsService = this.deviceSettingsProvider.get();
        Analytics analytics = this.authProvider.get();
        return new SubheaderActionHandler(subheaderStateStore, deviceSettingsService, analytics);
    }
}
