package app.connection

import org.jivesoftware.smack.PacketListener
import org.jivesoftware.smack.filter.PacketFilter
import org.jivesoftware.smack.packet.Packet
import xmpp.reconnect.t0
import xmpp.reconnect.x
import y1.c.a.u

/**
 * Stands for the server behind the session's connection: [answer] gives the reply to each request the app sends and
 * waits for (null: no reply); [requests] keeps the requests (read while the app still sends).
 */
open class FakeServer(private val answer: (Packet) -> Packet?) : t0(u("example.com")) {
    val requests: MutableList<Packet> = java.util.concurrent.CopyOnWriteArrayList()

    override fun p(packet: Packet, replyFilter: PacketFilter, replyListener: PacketListener, exceptionCallback: x?, timeoutMillis: Long) {
        requests.add(packet)
        answer(packet)?.let { replyListener.processPacket(it) }
    }
}
