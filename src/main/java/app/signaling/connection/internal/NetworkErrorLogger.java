/*
 * Error consumer for the network-information stream that logs the failure, with its throwable,
 * under the NetChangeSignalingConn tag.
 */
package app.signaling.connection.internal;

public final class NetworkErrorLogger implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    @Override
    public final void accept(Throwable error) {
        this.state.logger.error("NetChangeSignalingConn", "Error", error);
    }

    public final NetworkState state;
    public NetworkErrorLogger(NetworkState state) {
        this.state = state;
    }

}
