/*
 * Transport listener that sets NetworkState.connected to false whenever the transport reports a
 * connection.
 */
package app.signaling.connection.internal;

import app.signaling.connection.SignalingCallbackStub;

public class ClearConnectedFlag extends SignalingCallbackStub {

    public final NetworkState state;

    public ClearConnectedFlag(NetworkState state) {
        this.state = state;
    }

    @Override
    public void onConnected() {
        state.connected = false;
    }
}
