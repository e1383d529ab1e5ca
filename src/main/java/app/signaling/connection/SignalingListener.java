/*
 * Callback for the connection lifecycle: connect, disconnect, and errors with their cause.
 */
package app.signaling.connection;

public interface SignalingListener {
    public void onConnected();

    public void onDisconnected();

    public void onError(Throwable error);
}
