package app;

import java.util.Set;

/**
 * The setup steps of a session together with the connection they run against.
 */
public class InitializerSet {
    public final Set<ConnectionInitializer> initializers;
    public final xmpp.reconnect.t0 session;

    public InitializerSet(Set<ConnectionInitializer> initializers, xmpp.reconnect.t0 session) {
        this.initializers = initializers;
        this.session = session;
    }
}
