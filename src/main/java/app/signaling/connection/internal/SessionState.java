/*
 * Per-session data: the listeners that receive matched signals, the transport callbacks, and the
 * tag that outgoing signals carry and incoming ones must match.
 */
package app.signaling.connection.internal;

import app.log.Logger2;
import app.signaling.connection.SignalListener;
import app.util.ListenerSet;

public class SessionState {
    public SessionState(Logger2 logger, ListenerSet<SignalListener> listeners, ConnectionCallback callbacks, EmptyPayload payload) {
        this.logger = logger;
        this.listeners = listeners;
        this.callbacks = callbacks;
        this.payload = payload;
    }

    public final Logger2 logger;
    public final ListenerSet<SignalListener> listeners;
    public final ConnectionCallback callbacks;
    public final EmptyPayload payload;
    /**
     * The tag is mutable and read on every send and receive, so changing it changes which incoming
     * signals SessionSignalListener passes on.
     */
    public String tag = "";
}
