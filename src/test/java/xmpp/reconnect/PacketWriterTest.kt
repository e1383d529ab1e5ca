package xmpp.reconnect

import java.io.StringReader
import java.io.StringWriter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Packet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The fork's packet writer opens the stream and writes the packets queued for its writer. */
class PacketWriterTest {

    @Test
    fun writesQueuedPacketsAfterTheStreamHeader() {
        val out = StringWriter()
        val connection = TcpConnection("example.org", StringReader(""), out)
        val sent = mutableListOf<Packet>()
        val listener = PacketListener { sent.add(it) }
        connection.sendListeners[listener] = Connection.ListenerWrapper(listener, null)
        val writer = PacketWriter(connection)
        writer.writerThread.start()

        val message = Message("someone@example.org")
        writer.sendPacket(message, out)
        writer.sendPacket(Message("old@example.org"), StringWriter())
        writer.shutdown()
        writer.writerThread.join(5000)

        val xml = out.toString()
        assertTrue(xml.startsWith("<stream:stream to=\"example.org\" xmlns=\"jabber:client\""))
        assertTrue(xml.contains("to=\"someone@example.org\""))
        assertFalse(xml.contains("old@example.org"))
        assertEquals(message, sent[0])
    }
}
