package app.signaling.connection.internal;

import app.log.Logger2;
import app.network.NetworkService;

public final class ConnectionSession implements dagger.internal.Factory {
    public final javax.inject.Provider<Logger2> logger;
    public final javax.inject.Provider<OrderedSignalState> session;
    public final javax.inject.Provider<NetworkService> clock;

    public ConnectionSession(javax.inject.Provider<Logger2> logger, javax.inject.Provider<OrderedSignalState> session, javax.inject.Provider<NetworkService> clock) {
        this.logger = logger;
        this.session = session;
        this.clock = clock;
    }

    /**
     * The network observer starts here and runs on the io.reactivex.rxjava3.schedulers.Schedulers.io() scheduler. Its subscription is
     * not kept, so it lives as long as the stream does.
     */
    @Override
    public Object get() {
        NetworkState ping = new NetworkState(logger.get(), session.get(), clock.get());
        ping.session.signaling.transport.callbacks.addListener(new ClearConnectedFlag(ping));
        ping.timer.observeNetworkInformation().observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new NetworkLossHandler(ping), new NetworkErrorLogger(ping));
        return ping;
    }
}
