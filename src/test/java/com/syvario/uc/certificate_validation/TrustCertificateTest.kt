package com.syvario.uc.certificate_validation

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.connection.Screens
import app.connection.TlsXmppServer
import app.connection.XmppConnectionFactory
import app.connection.waitFor
import app.login.AuthenticationFragment
import app.login.LoginState
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.subjects.BehaviorSubject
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

    // It refuses every password.
    private val server = TlsXmppServer(null)

    @After
    fun stopServer() = server.listener.close()

    @Test
    fun anUntrustedServerCertificateIsShownAndOnceTrustedTheSignInPassesTheHandshake() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val graph = CoreApplication.instance.appComponent
        // The domain's SRV record (this machine's DNS has none) names the test's server.
        XmppConnectionFactory::class.java.getField("saslContext").apply { isAccessible = true }
            .set(graph.xmppConnectionFactoryProvider.get(), y1.c.a.e1.s.a { listOf(c(server.listener.inetAddress.hostAddress, server.listener.localPort)) })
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
