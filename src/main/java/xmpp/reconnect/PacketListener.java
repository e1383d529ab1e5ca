/*
 * Callback that receives one packet per processPacket call.
 */
package xmpp.reconnect;

import org.jivesoftware.smack.packet.Packet;

public interface PacketListener {
	void processPacket(Packet packet);
}
