/*
 * Hook called with each outgoing packet before it is queued for writing.
 */
package xmpp.reconnect;

import org.jivesoftware.smack.packet.Packet;

public interface PacketInterceptor {
	void interceptPacket(Packet packet);
}
