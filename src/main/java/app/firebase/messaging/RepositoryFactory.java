/*
 * Dagger factory that creates a FirebaseTokenManager from a settings store, a token service,
 * device information and a logger, asking each of its four providers for a value on every get
 * call.
 */
package app.firebase.messaging;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.device.network.DeviceInformation;
import app.log.Logger2;
import app.settings.SettingsStore;

public final class RepositoryFactory implements Factory {
    public final Provider<DeviceInformation> connectionProvider;
    public final Provider<FirebaseTokenService> itemProvider;
    public final Provider<SettingsStore> settingsProvider;
    public final Provider<Logger2> storeProvider;

    public RepositoryFactory(Provider<SettingsStore> settingsProvider, Provider<FirebaseTokenService> itemProvider, Provider<DeviceInformation> connectionProvider, Provider<Logger2> storeProvider) {
        this.settingsProvider = settingsProvider;
        this.itemProvider = itemProvider;
        this.connectionProvider = connectionProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // Values are passed in constructor order: settings, token service, device information,
        // logger. A new manager is built on each call, so any reuse has to come from scoping
        // outside this class.
        return new FirebaseTokenManager(this.settingsProvider.get(), this.itemProvider.get(), this.connectionProvider.get(), this.storeProvider.get());
    }
}
