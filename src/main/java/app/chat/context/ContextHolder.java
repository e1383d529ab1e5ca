package app.chat.context;

import org.jivesoftware.smack.packet.Packet;

import xmpp.reconnect.t0;

/**
 * What a joined one-on-one chat's follow-up requests (its archive query) are sent through: the
 * connection's publisher.
 */
public class ContextHolder {
    public final Publisher publisher;

    public ContextHolder(t0 connection) {
        this.publisher = new Publisher(connection);
    }

    /** Sends packets on the connection without waiting for a reply. */
    public static final class Publisher {
        public final t0 connection;

        public Publisher(t0 connection) {
            this.connection = connection;
        }

        public void publishAtTime(Packet packet, boolean flag) {
            connection.o(packet, flag);
        }
    }
}
