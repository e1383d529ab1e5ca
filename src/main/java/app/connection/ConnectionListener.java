/*
 * Single-method callback, onConnected(), with no arguments and no result.
 */
package app.connection;

public interface ConnectionListener {
    void onConnected();
}
