package app.signaling.connection.internal;

import app.log.Logger2;
import app.network.NetworkService;

public final class ConnectionSession implements n1.a.c {
    public final r1.a.a<Logger2> logger;
    public final r1.a.a<OrderedSignalState> session;
    public final r1.a.a<NetworkService> clock;

    public ConnectionSession(r1.a.a<Logger2> logger, r1.a.a<OrderedSignalState> session, r1.a.a<NetworkService> clock) {
        this.logger = logger;
        this.session = session;
        this.clock = clock;
    }

    /**
     * The network observer starts here and runs on the q1.a.h.m.a.c scheduler. Its subscription is
     * not kept, so it lives as long as the stream does.
     */
    @Override
    public Object get() {
        NetworkState ping = new NetworkState(logger.get(), session.get(), clock.get());
        ping.session.signaling.transport.callbacks.addListener(new ClearConnectedFlag(ping));
        ping.timer.observeNetwork().V(q1.a.h.m.a.c).f0(new NetworkLossHandler(ping), new NetworkErrorLogger(ping));
        return ping;
    }
}
