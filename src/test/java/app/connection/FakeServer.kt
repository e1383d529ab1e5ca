package app.connection

import android.os.Looper
import org.jivesoftware.smack.PacketListener
import org.jivesoftware.smack.filter.PacketFilter
import org.jivesoftware.smack.packet.Packet
import org.robolectric.Shadows.shadowOf
import xmpp.reconnect.t0
import xmpp.reconnect.x
import y1.c.a.u

/**
 * Stands for the server behind the session's connection: [answer] gives the reply to each request the app sends and
 * waits for (null: no reply); [requests] keeps the requests.
 */
class FakeServer(private val answer: (Packet) -> Packet?) : t0(u("example.com")) {
    val requests = mutableListOf<Packet>()

    override fun p(packet: Packet, replyFilter: PacketFilter, replyListener: PacketListener, exceptionCallback: x?, timeoutMillis: Long) {
        requests.add(packet)
        answer(packet)?.let { replyListener.processPacket(it) }
    }
}

/** Runs the main looper until [done] holds (work done off the main thread is shown on it), for at most ten seconds. */
fun idleMainLooperUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
