package app.connection

import org.jivesoftware.smack.packet.Packet
import java.util.concurrent.CopyOnWriteArrayList

/** Stands for the server: keeps what the app sends. */
class ReceiptServer : PushConnection() {
    val sent = CopyOnWriteArrayList<Packet>()

    override fun sendPacket(packet: Packet) {
        sent.add(packet)
    }
}
