/*
 * Runs a small XMPP server on its own daemon thread and gives each accepted socket its own daemon
 * thread. Each connection follows a fixed order: plain stream, required STARTTLS, TLS handshake, a
 * fresh stream, SASL PLAIN, and a third stream offering bind and session. The features offered at
 * each stream start depend on two things: whether the socket has been upgraded, and on the
 * password that connection sent. Each connection thread adds to the shared counters.
 */
package app.connection

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * An XMPP server on the loopback address that requires STARTTLS with its self-signed key (`server.p12`, made with
 * keytool): [accepted] signs in, any other password (every one when it is null) is refused; past the sign-in it binds
 * the session and answers other requests with errors, so the app finds it lacks the features it needs. [handshakes]
 * counts the TLS handshakes that pass; [closed] holds the password of each connection whose stream the app closed.
 */
class TlsXmppServer(private val accepted: String?) : Thread("xmpp-server") {
    /**
     * The keystore is loaded from a test resource; the same store and password feed the key
     * manager below.
     */
    val keys: KeyStore = KeyStore.getInstance("PKCS12").apply {
        TlsXmppServer::class.java.getResourceAsStream("/com/syvario/uc/certificate_validation/server.p12")
            .use { load(it, "changeit".toCharArray()) }
    }
    val certificate = keys.getCertificate("server") as X509Certificate
    /**
     * Port 0 lets the system pick a free port, a backlog of 5 limits waiting connections, and
     * binding to loopback keeps the server local.
     */
    val listener = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
    val handshakes = AtomicInteger()
    /**
     * A null entry means the stream closed before any `auth` arrived.
     */
    val closed: MutableList<String?> = CopyOnWriteArrayList()
    /**
     * The context holds only the server's key managers, so the server presents its certificate;
     * the null arguments leave trust and randomness to the platform defaults.
     */
    private val tls = SSLContext.getInstance("TLS").apply {
        init(KeyManagerFactory.getInstance("PKIX").apply { init(keys, "changeit".toCharArray()) }.keyManagers, null, null)
    }

    /**
     * The thread starts from the constructor, so the server is accepting as soon as it is built;
     * as a daemon it does not keep the JVM alive.
     */
    init {
        isDaemon = true
        start()
    }

    override fun run() {
        while (true) {
            // accept throws once the listener is closed, and that ends the accept loop.
            val socket = try { listener.accept() } catch (e: java.io.IOException) { return }
            Thread {
                try {
                    // `use` closes the socket on every exit path; a failed TLS handshake surfaces
                    // as an IOException here.
                    socket.use { answer(it) }
                } catch (e: java.io.IOException) {
                    // the client refused the certificate
                }
            }.apply { isDaemon = true }.start()
        }
    }

    private fun answer(plain: Socket) {
        // `socket` is reassigned after STARTTLS, and `write` reads it each time, so later replies
        // go over TLS.
        var socket = plain
        fun write(xml: String) = socket.getOutputStream().run { write(xml.toByteArray()); flush() }
        val parser = XmlPullParserFactory.newInstance().apply { isNamespaceAware = true }.newPullParser()
        parser.setInput(socket.getInputStream().reader())
        var password: String? = null
        var stream = 0
        // Only direct children of the current stream are acted on; deeper start tags are ignored.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // The client closing the stream ends the loop, which then records the password.
            if (parser.eventType == XmlPullParser.END_TAG && parser.name == "stream") break
            if (parser.eventType != XmlPullParser.START_TAG) continue
            // Recording the depth lets each new stream header restart the child-depth checks.
            if (parser.name == "stream") {
                // the stream's start, and again after STARTTLS and after the sign-in
                stream = parser.depth
                write("<stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' id='s1' " +
                    "from='localhost' version='1.0'><stream:features>" + when {
                        // Example: the first stream on a plain socket offers STARTTLS; after TLS
                        // with no password yet, it offers PLAIN; after a successful auth, it
                        // offers bind. The `password != null` check stops a null `accepted` from
                        // matching the no-password state.
                        socket === plain -> "<starttls xmlns='urn:ietf:params:xml:ns:xmpp-tls'><required/></starttls>"
                        password != null && password == accepted -> "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/>" +
                            "<session xmlns='urn:ietf:params:xml:ns:xmpp-session'/>"
                        else -> "<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>PLAIN</mechanism></mechanisms>"
                    } + "</stream:features>")
            } else if (parser.depth == stream + 1 && parser.name == "starttls") {
                write("<proceed xmlns='urn:ietf:params:xml:ns:xmpp-tls'/>")
                // The TLS socket wraps the existing plain one in server mode, and closing it
                // closes the plain socket too.
                socket = (tls.socketFactory.createSocket(plain, plain.inetAddress.hostAddress, plain.port, true) as SSLSocket)
                    .apply { useClientMode = false; startHandshake() }
                // The count goes up only after startHandshake returns, so failed handshakes are
                // not counted.
                handshakes.incrementAndGet()
                // The parser is pointed at the decrypted stream, where the client sends a new
                // stream header.
                parser.setInput(socket.getInputStream().reader())
            } else if (parser.depth == stream + 1 && parser.name == "auth") {
                password = String(java.util.Base64.getDecoder().decode(parser.nextText())).substringAfterLast('\u0000')
                write(if (password == accepted) "<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>"
                    else "<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>")
            } else if (parser.depth == stream + 1 && parser.name == "iq" && parser.getAttributeValue(null, "type") != "result") {
                val id = parser.getAttributeValue(null, "id")
                // An IQ with no child moves nextTag to an END_TAG, giving null and so an error
                // reply; bind always returns the same fixed jid.
                write(when (if (parser.nextTag() == XmlPullParser.START_TAG) parser.name else null) {
                    "bind" -> "<iq type='result' id='$id'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>ann@localhost/phone" +
                        "</jid></bind></iq>"
                    "session" -> "<iq type='result' id='$id'/>"
                    else -> "<iq type='error' id='$id'><error type='cancel'><service-unavailable " +
                        "xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>"
                })
            }
        }
        // This runs only when the loop exits normally, not when an exception ends the connection.
        closed += password
    }
}
