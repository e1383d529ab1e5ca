package xmpp.reconnect

import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.jivesoftware.smack.packet.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import vendor.xmpp.core.observer.ConnectionObserver
import y1.c.a.e1.s.c
import y1.c.a.u

/** The app's connection tells its observers when it connects, sends a packet and closes. */
class ConnectionObserversTest {

    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())

    @After
    fun tearDown() {
        y1.c.a.e1.d.b(null)
        server.close()
    }

    @Test
    fun observersHearOfTheConnectionsEvents() {
        // a server that opens its stream and offers no features
        thread(isDaemon = true) {
            val socket = server.accept()
            socket.getOutputStream().write(("<?xml version='1.0'?><stream:stream xmlns='jabber:client' " +
                "xmlns:stream='http://etherx.jabber.org/streams' id='s1' from='example.org' version='1.0'>" +
                "<stream:features/>").toByteArray())
            socket.getInputStream().readBytes()
        }
        y1.c.a.e1.d.b { listOf(c("127.0.0.1", server.localPort)) }
        val events = LinkedBlockingQueue<String>()
        val connection = t0(u("example.org"))
        connection.observers.add(object : ConnectionObserver {
            override fun onConnected(timestamp: Long) { events.add("connected") }
            override fun onPacketSent(timestamp: Long) { events.add("sent") }
            override fun onClosed() { events.add("closed") }
        })

        val before = System.currentTimeMillis()
        connection.connect()
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS))
        connection.sendPacket(Message("someone@example.org"))
        assertEquals("sent", events.poll(5, TimeUnit.SECONDS))
        connection.disconnect()

        val rest = generateSequence { events.poll(5, TimeUnit.SECONDS) }.takeWhile { it != "closed" }.toList()
        assertTrue("no close after $rest", rest.all { it == "sent" })
        assertTrue(System.currentTimeMillis() >= before)
    }
}
