package xmpp.reconnect;

import vendor.xmpp.core.filter.PacketFilter;
import vendor.xmpp.core.packet.Packet;

/**
 * Matches stanzas with the same id as the given packet.
 */
public final class PacketSenderFilter implements PacketFilter {

	public final Packet packet;

	@Override public final boolean matches(Packet stanza) {
		// The given packet must have an id, or equals throws.
		String id = this.packet.getPacketId();
		return id.equals(stanza.getPacketId());
	}

	public PacketSenderFilter(Packet packet) {
		this.packet = packet;
	}

}
