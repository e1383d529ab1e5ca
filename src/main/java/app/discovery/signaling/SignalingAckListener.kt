/*
 * Handles packets that pass the UnsupportedIq type filter set up by SignalingIqRouter. It
 * publishes them on the router's packetSubject, then replies on the same connection.
 */
package app.discovery.signaling

import app.discovery.signaling.model.PacketRequest
import app.discovery.signaling.model.UnsupportedIq
import org.jivesoftware.smack.PacketListener
import xmpp.reconnect.t0
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet

internal class SignalingAckListener(
    private val router: SignalingIqRouter,
    private val connection: t0
) : PacketListener {
    /**
     * Only UnsupportedIq packets of type IQ.Type.SET are published and answered; every other packet is
     * ignored.
     */
    override fun processPacket(packet: Packet?) {
        if (packet is UnsupportedIq) {
            if (packet.type == IQ.Type.SET) {
                router.packetSubject.onNext(packet)
                // The reply is a PacketRequest built from the incoming packet ID, which ties the
                // answer to the request it acknowledges.
                connection.sendPacket(
                    PacketRequest(packet.packetID),
                )
            }
        }
    }
}
