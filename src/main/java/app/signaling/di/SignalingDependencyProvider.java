package app.signaling.di;

import app.device.network.DeviceInformation;
import app.network.NetworkService;

import n1.a.c;

import y1.f.a.p;

/**
 * Field names do not match their types. Builds a new DeviceContext from device info, network
 * service and connection, in that order.
 */
public final class SignalingDependencyProvider implements c {
    public final r1.a.a<p> connectionProvider;
    public final r1.a.a<DeviceInformation> clientProvider;
    public final r1.a.a<NetworkService> tokenStoreProvider;

    public SignalingDependencyProvider(r1.a.a<DeviceInformation> clientProvider, r1.a.a<NetworkService> tokenStoreProvider, r1.a.a<p> connectionProvider) {
        this.clientProvider = clientProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.connectionProvider = connectionProvider;
    }

    @Override
    public Object get() {
        DeviceInformation deviceInformation = this.clientProvider.get();
        NetworkService networkService = this.tokenStoreProvider.get();
        p connection = this.connectionProvider.get();
        return new DeviceContext(deviceInformation, networkService, connection);
    }
}
