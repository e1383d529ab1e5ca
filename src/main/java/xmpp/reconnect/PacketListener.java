package xmpp.reconnect;

import vendor.xmpp.core.packet.Packet;

/**
 * Gets one packet per call.
 */
public interface PacketListener {
	void processPacket(Packet packet);
}
