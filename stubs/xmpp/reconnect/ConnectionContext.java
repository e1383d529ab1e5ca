package xmpp.reconnect;

/**
 * Stand-in for the Smack fork's connection context as its {@link StanzaIdFilter} reads it: the id
 * of the packet whose reply the connection waits for, null while it waits for none.
 */
public class ConnectionContext {

    public volatile String pendingPacketId;
}
