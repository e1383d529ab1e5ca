/*
 * Shared interceptor whose interceptPacket ignores the packet, for callers that need a do-nothing
 * interceptor.
 */
package xmpp.reconnect;

import org.jivesoftware.smack.packet.Packet;

public class PacketListeners {

	public static final PacketInterceptor NO_OP_INTERCEPTOR = new PacketInterceptor() {
		@Override
		public void interceptPacket(Packet packet) {
		}
	};
}
