package app;

/**
 * A setup step that runs against a new session before listeners are attached to its connection.
 */
public interface ConnectionInitializer {
    void initialize(xmpp.reconnect.t0 session);
}
