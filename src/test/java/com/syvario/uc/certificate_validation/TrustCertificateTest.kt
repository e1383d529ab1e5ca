package com.syvario.uc.certificate_validation

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.connection.Screens
import app.connection.XmppConnectionFactory
import app.connection.waitFor
import app.login.AuthenticationFragment
import app.login.LoginState
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import y1.c.a.e1.s.c

/**
 * A sign-in against a server whose certificate the app does not trust: the login screen shows why at once, trusting it
 * stores the server's certificate, and the next sign-in passes the TLS handshake with that server.
 */
@RunWith(RobolectricTestRunner::class)
class TrustCertificateTest {
    @get:Rule
    val screens = Screens()

    /**
     * An XMPP server on 127.0.0.1 that requires STARTTLS with its self-signed key (`server.p12`, made with keytool) and
     * refuses every password; counts the handshakes that pass.
     */
    private class TlsServer : Thread("tls-server") {
        val keys: KeyStore = KeyStore.getInstance("PKCS12").apply {
            TrustCertificateTest::class.java.getResourceAsStream("server.p12").use { load(it, "changeit".toCharArray()) }
        }
        val certificate = keys.getCertificate("server") as X509Certificate
        val listener = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
        val handshakes = AtomicInteger()
        private val tls = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance("PKIX").apply { init(keys, "changeit".toCharArray()) }.keyManagers, null, null)
        }

        init {
            isDaemon = true
            start()
        }

        override fun run() {
            while (true) {
                val socket = try { listener.accept() } catch (e: java.io.IOException) { return }
                try {
                    socket.use { answer(it) }
                } catch (e: java.io.IOException) {
                    // the client refused the certificate
                }
            }
        }

        private fun answer(plain: Socket) {
            var socket = plain
            fun readUpTo(end: String) {
                val read = StringBuilder()
                while (!read.endsWith(end)) read.append(socket.getInputStream().read().takeIf { it >= 0 }?.toChar() ?: return)
            }
            fun write(xml: String) = socket.getOutputStream().run { write(xml.toByteArray()); flush() }
            fun openStream(features: String) {
                readUpTo("version=\"1.0\">")
                write("<stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' id='s1' " +
                    "from='localhost' version='1.0'><stream:features>$features</stream:features>")
            }
            openStream("<starttls xmlns='urn:ietf:params:xml:ns:xmpp-tls'><required/></starttls>")
            readUpTo("/>")
            write("<proceed xmlns='urn:ietf:params:xml:ns:xmpp-tls'/>")
            socket = (tls.socketFactory.createSocket(plain, "127.0.0.1", plain.port, true) as SSLSocket).apply {
                useClientMode = false
                startHandshake()
            }
            handshakes.incrementAndGet()
            openStream("<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>PLAIN</mechanism></mechanisms>")
            readUpTo("</auth>")
            write("<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>")
            readUpTo("</stream:stream>")
        }
    }

    private val server = TlsServer()

    @After
    fun stopServer() = server.listener.close()

    @Test
    fun anUntrustedServerCertificateIsShownAndOnceTrustedTheSignInPassesTheHandshake() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val graph = CoreApplication.instance.appComponent
        // The domain's SRV record (this machine's DNS has none) names the test's server.
        XmppConnectionFactory::class.java.getField("saslContext").apply { isAccessible = true }
            .set(graph.xmppConnectionFactoryProvider.get(), y1.c.a.e1.s.a { listOf(c("127.0.0.1", server.listener.localPort)) })
        graph.preferenceHelperProvider.get().preferences.putString("domain", "localhost")
        // Known to offer no SSO, so the login screen does not ask the server.
        graph.samlSettingsProvider.get().samlAttributes["localhost"] = false
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        val fragment = AuthenticationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        fun signIn() = fragment.requireView().run {
            findViewById<EditText>(R.id.username_edit_text).setText("ann@localhost")
            findViewById<EditText>(R.id.password_edit_text).setText("secret")
            findViewById<TextView>(R.id.login_btn).performClick()
        }
        fun message() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

        signIn()
        // The sign-in reports the certificate as soon as the handshake fails, not after Smack's reply timeouts (15 s).
        waitFor("certificate shown", 12) { message() == activity.getString(R.string.certificate_validation_error_invalid_path) }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.certificate_trust_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("certificate trusted", 20) { graph.trustStoreProvider.get().trustedCertificate == server.certificate }
        // The dialog reports it trusted (closes) rather than "Trusting the certificate failed".
        waitFor("dialog closed as trusted", 10) { !dialog.isShowing }
        // The first sign-in is over (its state back to idle) before the user signs in again.
        waitFor("sign-in over") { (graph.loginServiceProvider.get().loginStateSubject as BehaviorSubject).value == LoginState.Idle }
        signIn()
        waitFor("password refused", 20) { message() == activity.getString(R.string.error_message_authentication_bad_credentials) }
        assertEquals(1, server.handshakes.get())
    }
}
