package xmpp.reconnect;

import vendor.xmpp.core.packet.Packet;

/**
 * Gets each packet passed to it.
 */
public interface PacketInterceptor {
	void interceptPacket(Packet packet);
}
