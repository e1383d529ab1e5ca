/*
 * Network-change consumer that turns a loss of connectivity into a transport error raised through
 * the session's callbacks.
 */
package app.signaling.connection.internal;

import app.network.NetworkInformation;

public final class NetworkLossHandler implements io.reactivex.rxjava3.functions.Consumer<NetworkInformation> {
    public final NetworkState state;
    public NetworkLossHandler(NetworkState state) {
        this.state = state;
    }

    @Override
    public final void accept(NetworkInformation networkInformation) {
        NetworkState state = this.state;
        // Both conditions must hold: every online update is ignored, and so is any offline update
        // while the connected flag is false.
        if (!networkInformation.getConnected() && state.connected) {
            state.logger.info("NetChangeSignalingConn", "Lost network. Notifying of disconnect");
            state.session.signaling.transport.callbacks.notifyError(new RuntimeException("Lost network"));
        }
    }

}
