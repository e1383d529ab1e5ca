package app.connection

import org.jivesoftware.smack.PacketCollector
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.util.PacketParserUtils
import xmpp.reconnect.t0
import y1.c.a.u

/**
 * The session's connection to example.org (no server reached): a stanza that the server sends (an IQ, a message or a presence) is read by the
 * registered providers and handed to the connection's collectors, then its listeners, as Smack's packet reader does. It holds Smack 3.2.1's
 * packet reader, which runs from the start: a shutdown while it runs tells the connection listeners that the connection closed, as Smack's does.
 */
open class PushConnection : t0(u("example.org")) {
    init {
        packetReaderField.set(this, readerClass.getDeclaredConstructor(XMPPConnection::class.java).apply { isAccessible = true }.newInstance(this))
    }

    /** As Smack 3.2.1's shutdown: its packet reader shuts down (no socket to close), which tells the listeners of the close unless it is done. */
    override fun shutdown(unavailable: Presence) {
        readerClass.getDeclaredMethod("shutdown").apply { isAccessible = true }.invoke(packetReaderField.get(this))
    }

    /** The packet reader runs again, as Smack 3.2.1's connect starts it on a connection made before. */
    protected fun startReader() {
        readerClass.getDeclaredMethod("init").apply { isAccessible = true }.invoke(packetReaderField.get(this))
    }

    /** Signs in (SignedInSession) with a session graph over this connection, its listeners attached as the login attaches them. */
    fun startSession(): XmppComponent {
        SignedInSession.start()
        val session = SignedInSession.connect(this, ConnectionState2.CONNECTED)
        // As the login's ConnectionService.configureConnection does with the session's listeners.
        val registry = session.getSessionConfig()
        registry.tokenListenerFactories.forEach { it.attach(registry.xmppConnection) }
        return session
    }

    fun receive(stanza: String) {
        val parser = parserAt(stanza)
        val packet: Packet = when (parser.name) {
            "message" -> PacketParserUtils.parseMessage(parser)
            "presence" -> PacketParserUtils.parsePresence(parser)
            else -> PacketParserUtils.parseIQ(parser, this)
        }
        collect(packet)
        recvListeners.values.forEach { it.notifyListener(packet) }
    }

    /** Hands [packet] to the connection's collectors alone (the requests waiting for a reply), as Smack's packet reader does first. */
    fun collect(packet: Packet) = packetCollectors.forEach { processPacket.invoke(it, packet) }

    private val processPacket = PacketCollector::class.java.getDeclaredMethod("processPacket", Packet::class.java).apply { isAccessible = true }

    private companion object {
        val readerClass: Class<*> = Class.forName("org.jivesoftware.smack.PacketReader")
        val packetReaderField = XMPPConnection::class.java.getDeclaredField("packetReader").apply { isAccessible = true }
    }
}
