package vendor.xmpp.core.observer;

/**
 * Stand-in for the Smack fork's connection observer: told by its connection
 * ({@link xmpp.reconnect.ManagedConnection}) when the stream opens, when a packet goes out and
 * when the connection closes.
 */
public interface ConnectionObserver {

    /** The connection's stream opened at the given time (ms). */
    void onConnected(long timestamp);

    /** A packet went out at the given time (ms). */
    void onPacketSent(long timestamp);

    /** The connection closed, on request or on error. */
    void onClosed();
}
