/*
 * Pairs the network state with the Wi-Fi lock holder, so listeners reach both through one object.
 */
package app.signaling.connection.internal;

public class ConnectionHolder {
    public final NetworkState state;
    public final WifiLockHolder wifiLock;
    public ConnectionHolder(NetworkState state, WifiLockHolder wifiLock) {
        this.state = state;
        this.wifiLock = wifiLock;
    }
}
