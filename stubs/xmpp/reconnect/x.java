package xmpp.reconnect;

/**
 * Stand-in for the vendored Smack fork's exception callback (R8 name {@code x}; Smack 4.1 calls it
 * ExceptionCallback). Smack 3.2.1 has no such type. {@link t0#p} calls it when a request fails or
 * gets no reply in time.
 */
public interface x {
    void processException(Exception exception);
}
