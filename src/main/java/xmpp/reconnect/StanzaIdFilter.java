/*
 * Accepts a stanza only if its ID equals the context's pending packet ID, which is read anew on
 * every call; with no pending ID, every stanza is rejected.
 */
package xmpp.reconnect;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

public final class StanzaIdFilter implements PacketFilter {

	public final ConnectionContext connection;

	@Override public final boolean accept(Packet stanza) {
		ConnectionContext connection = this.connection;
		String id = connection.pendingPacketId;
		if (id != null) {
			if (id.equals(stanza.getPacketID())) {
				return true;
			}
		}
		return false;
	}

	public StanzaIdFilter(ConnectionContext connection) {
		this.connection = connection;
	}
}
