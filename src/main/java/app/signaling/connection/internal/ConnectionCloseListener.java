/*
 * Transport listener that releases the Wi-Fi lock once a connection is made.
 */
package app.signaling.connection.internal;

import app.signaling.connection.SignalingCallbackStub;

public class ConnectionCloseListener extends SignalingCallbackStub {

    public final ConnectionHolder holder;

    public ConnectionCloseListener(ConnectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onConnected() {
        holder.wifiLock.release();
    }

    @Override
    public void onError(Throwable error) {
        holder.wifiLock.release();
    }
}
