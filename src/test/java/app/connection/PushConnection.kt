package app.connection

import app.conversation.ChatModule
import app.delivery.DeliveryModule
import app.discovery.ProvisionHolder
import com.syvario.uc.core.app.CoreApplication
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smack.util.PacketParserUtils
import org.xmlpull.v1.XmlPullParserFactory
import xmpp.reconnect.t0
import y1.c.a.u
import java.io.StringReader

/**
 * The session's connection to example.org (no server reached): a stanza that the server sends is read by the
 * registered providers and handed to the connection's listeners, as Smack's packet reader does.
 */
class PushConnection : t0(u("example.org")) {
    /** Signs in (SignedInSession) with a session graph over this connection, its listeners attached as the login attaches them. */
    fun startSession(): XmppComponent {
        SignedInSession.start()
        val graph = CoreApplication.instance.appComponent
        val session = graph.createComponent(ChatModule(), DeliveryModule(), ProvisionHolder(null, null), ConfigModule(this))
        // As the login's ConnectionService.configureConnection does with the session's listeners.
        val registry = session.getSessionConfig()
        registry.tokenListenerFactories.forEach { it.attach(registry.xmppConnection) }
        graph.xmppConnectionComponentServiceProvider.get().connectionComponent = session
        return session
    }

    fun receive(stanza: String) {
        val parser = XmlPullParserFactory.newInstance().apply { isNamespaceAware = true }.newPullParser()
        parser.setInput(StringReader(stanza))
        parser.nextTag()
        val packet: Packet = PacketParserUtils.parseIQ(parser, this)
        recvListeners.values.forEach { it.notifyListener(packet) }
    }
}
