package app.connection

import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smack.packet.Presence
import java.util.concurrent.CopyOnWriteArrayList

/** Stands for the server: keeps what the app sends; a room answers a join with the occupant's presence. */
class ReceiptServer : PushConnection() {
    val sent = CopyOnWriteArrayList<Packet>()

    override fun sendPacket(packet: Packet) {
        sent.add(packet)
        if (packet is Presence && packet.to.contains("/")) receive("<presence from='${packet.to}'/>")
    }
}
