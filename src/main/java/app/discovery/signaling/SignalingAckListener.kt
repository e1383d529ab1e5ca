package app.discovery.signaling

import app.discovery.signaling.model.PacketRequest
import app.discovery.signaling.model.UnsupportedIq
import xmpp.reconnect.c0
import xmpp.reconnect.t0
import y1.c.a.x0.g
import y1.c.a.x0.j

internal class SignalingAckListener(
    private val router: SignalingIqRouter,
    private val connection: t0
) : c0 {
    /**
     * Only UnsupportedIq packets of type g.c.c are published and answered; every other packet is
     * ignored.
     */
    override fun a(packet: j?) {
        if (packet is UnsupportedIq) {
            if (packet.j_2 == g.c.c) {
                // Publishes before sending the reply, so subscribers see the packet first.
                router.packetSubject.d(packet)
                connection.n(
                    PacketRequest(packet.e()),
                )
            }
        }
    }
}
