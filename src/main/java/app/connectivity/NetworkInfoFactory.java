/*
 * Produces a DnsRecordLookup from the Android ConnectivityManager and a Logger2, both fetched from
 * providers on each get() call.
 */
package app.connectivity;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.net.ConnectivityManager;

import app.log.Logger2;

public final class NetworkInfoFactory implements Factory {
    public final Provider<ConnectivityManager> connectivityManagerProvider;
    public final Provider<Logger2> configProvider;

    public NetworkInfoFactory(Provider<ConnectivityManager> connectivityManagerProvider, Provider<Logger2> configProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached here, so every call constructs a separate lookup object.
        return new DnsRecordLookup(this.connectivityManagerProvider.get(), this.configProvider.get());
    }
}
