package xmpp.reconnect;

import vendor.xmpp.core.filter.PacketFilter;
import vendor.xmpp.core.packet.Packet;

public final class StanzaIdFilter implements PacketFilter {

	public final ConnectionContext connection;

	/**
	 * The pending id is read on each call, so a later change applies at once. A null id matches
	 * nothing.
	 */
	@Override public final boolean matches(Packet stanza) {
		ConnectionContext connection = this.connection;
		String id = connection.pendingPacketId;
		if (id != null) {
			if (id.equals(stanza.getPacketId())) {
				return true;
			}
		}
		return false;
	}

	public StanzaIdFilter(ConnectionContext connection) {
		this.connection = connection;
	}
}
