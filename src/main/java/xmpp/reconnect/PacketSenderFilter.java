/*
 * Packet filter that accepts a stanza only when its packet ID equals the ID of the packet given at
 * construction.
 */
package xmpp.reconnect;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

public final class PacketSenderFilter implements PacketFilter {

	public final Packet packet;

	@Override public final boolean accept(Packet stanza) {
		String id = this.packet.getPacketID();
		return id.equals(stanza.getPacketID());
	}

	public PacketSenderFilter(Packet packet) {
		this.packet = packet;
	}

}
