/*
 * Mutable state shared by the network listeners: the session, the network service, and a connected
 * flag.
 */
package app.signaling.connection.internal;

import app.log.Logger2;
import app.network.NetworkService;

public class NetworkState {
    public final OrderedSignalState session;
    public final NetworkService timer;
    public final Logger2 logger;
    /**
     * Read by NetworkLossHandler and set to false by ClearConnectedFlag.
     */
    public boolean connected;
    public NetworkState(Logger2 logger, OrderedSignalState session, NetworkService timer) {
        this.logger = logger;
        this.session = session;
        this.timer = timer;
    }
}
