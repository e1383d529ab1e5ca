/*
 * Builds a ConnectionHolder from the network state and the Wi-Fi lock holder, then registers a
 * ConnectionCloseListener with the transport callbacks so the lock is released on connect or
 * error.
 */
package app.signaling.connection.internal;

public final class StateHolderProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<NetworkState> serviceProvider;
    public final javax.inject.Provider<WifiLockHolder> wifiProvider;

    public StateHolderProvider(javax.inject.Provider<NetworkState> serviceProvider, javax.inject.Provider<WifiLockHolder> wifiProvider) {
        this.serviceProvider = serviceProvider;
        this.wifiProvider = wifiProvider;
    }

    @Override
    public Object get() {
        ConnectionHolder holder = new ConnectionHolder(serviceProvider.get(), wifiProvider.get());
        ConnectionCloseListener listener = new ConnectionCloseListener(holder);
        // The listener is registered only after construction because it needs the holder, and each
        // get() adds one more listener.
        holder.state.session.signaling.transport.callbacks.addListener(listener);
        return holder;
    }
}
