/*
 * Builds a new DeviceContext on each get() from device information, the network service and a
 * ZoneId, reading each provider once per call.
 */
package app.signaling.di;

import app.device.network.DeviceInformation;
import app.network.NetworkService;

import dagger.internal.Factory;

import org.threeten.bp.ZoneId;

public final class SignalingDependencyProvider implements Factory {
    /**
     * Supplies the ZoneId despite its name. It is the constructor's third parameter and the third
     * DeviceContext argument, even though it is declared first among the fields.
     */
    public final javax.inject.Provider<ZoneId> connectionProvider;
    public final javax.inject.Provider<DeviceInformation> clientProvider;
    public final javax.inject.Provider<NetworkService> tokenStoreProvider;

    public SignalingDependencyProvider(javax.inject.Provider<DeviceInformation> clientProvider, javax.inject.Provider<NetworkService> tokenStoreProvider, javax.inject.Provider<ZoneId> connectionProvider) {
        this.clientProvider = clientProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.connectionProvider = connectionProvider;
    }

    @Override
    public Object get() {
        DeviceInformation deviceInformation = this.clientProvider.get();
        NetworkService networkService = this.tokenStoreProvider.get();
        ZoneId connection = this.connectionProvider.get();
        return new DeviceContext(deviceInformation, networkService, connection);
    }
}
