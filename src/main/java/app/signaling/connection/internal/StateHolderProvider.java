package app.signaling.connection.internal;

public final class StateHolderProvider implements n1.a.c {
    public final r1.a.a<NetworkState> serviceProvider;
    public final r1.a.a<WifiLockHolder> wifiProvider;

    public StateHolderProvider(r1.a.a<NetworkState> serviceProvider, r1.a.a<WifiLockHolder> wifiProvider) {
        this.serviceProvider = serviceProvider;
        this.wifiProvider = wifiProvider;
    }

    /**
     * Builds the holder and registers the listener that releases the WiFi lock when a connect
     * attempt ends.
     */
    @Override
    public Object get() {
        ConnectionHolder holder = new ConnectionHolder(serviceProvider.get(), wifiProvider.get());
        ConnectionCloseListener listener = new ConnectionCloseListener(holder);
        holder.state.session.signaling.transport.callbacks.addListener(listener);
        return holder;
    }
}
