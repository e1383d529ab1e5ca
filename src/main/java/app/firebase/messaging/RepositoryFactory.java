package app.firebase.messaging;

import app.device.network.DeviceInformation;
import app.log.Logger2;
import app.settings.SettingsStore;

public final class RepositoryFactory implements n1.a.c {
    public final r1.a.a<DeviceInformation> connectionProvider;
    public final r1.a.a<FirebaseTokenService> itemProvider;
    public final r1.a.a<SettingsStore> settingsProvider;
    public final r1.a.a<Logger2> storeProvider;

    public RepositoryFactory(r1.a.a<SettingsStore> settingsProvider, r1.a.a<FirebaseTokenService> itemProvider, r1.a.a<DeviceInformation> connectionProvider, r1.a.a<Logger2> storeProvider) {
        this.settingsProvider = settingsProvider;
        this.itemProvider = itemProvider;
        this.connectionProvider = connectionProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // Builds a new token manager on every call, passing settings, token service, device
        // information and logger in that order.
        return new FirebaseTokenManager(this.settingsProvider.get(), this.itemProvider.get(), this.connectionProvider.get(), this.storeProvider.get());
    }
}
