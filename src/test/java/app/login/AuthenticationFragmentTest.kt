package app.login

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.connection.Screens
import app.connection.TlsXmppServer
import app.connection.XmppConnectionFactory
import app.connection.waitFor
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The login screen takes its presenter from its graph: it shows the app version and enables login once both fields hold
 * text; a sign-in whose server cannot be reached ends in the failure dialog; a wrong password reads as one, also after
 * an earlier sign-in in the same run.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticationFragmentTest {
    @get:Rule
    val screens = Screens()

    private fun loginScreen(): Pair<FragmentActivity, View> {
        // The platform starts Picasso's provider (declared in the manifest) before the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        val fragment = AuthenticationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return activity to fragment.requireView()
    }

    @Test
    fun showsTheVersionAndEnablesLoginWithUserNameAndPassword() {
        val (activity, view) = loginScreen()

        val version = CoreApplication.instance.appComponent.deviceInformationProvider.get().getAppVersion()
        assertEquals(activity.getString(R.string.authentication_fragment_version_text_format, version),
                view.findViewById<TextView>(R.id.version_info_textView).text.toString())

        view.findViewById<EditText>(R.id.username_edit_text).setText("ann")
        assertFalse(view.findViewById<TextView>(R.id.login_btn).isEnabled)
        view.findViewById<EditText>(R.id.password_edit_text).setText("secret")
        assertTrue(view.findViewById<TextView>(R.id.login_btn).isEnabled)
    }

    @Test
    fun aSignInThatCannotReachTheServerShowsTheFailure() {
        // The server domain as the advanced settings store it; ".invalid" never resolves.
        CoreApplication.instance.appComponent.preferenceHelperProvider.get().preferences.putString("domain", "server.invalid")
        // The SRV names looked up (none found); a user name without a domain signs in to the one set in Advanced.
        val lookups = java.util.Collections.synchronizedList(mutableListOf<String>())
        XmppConnectionFactory::class.java.getField("saslContext").apply { isAccessible = true }.set(CoreApplication.instance.appComponent
            .xmppConnectionFactoryProvider.get(), y1.c.a.e1.s.a { lookups += it; emptyList() })
        val (activity, view) = loginScreen()
        view.findViewById<EditText>(R.id.username_edit_text).setText("ann")
        view.findViewById<EditText>(R.id.password_edit_text).setText("secret")
        view.findViewById<TextView>(R.id.login_btn).performClick()

        waitFor("failure shown", 40) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.login_fail_alert_dialog_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)?.text.isNullOrBlank().not())
        assertEquals(listOf("_xmpp-client._tcp.server.invalid"), lookups.distinct())
    }

    @Test
    fun aWrongPasswordAfterAnEarlierSignInReadsAsOneAndItsConnectionIsClosed() {
        val server = TlsXmppServer("secret")
        val graph = CoreApplication.instance.appComponent
        // The domain's SRV record (this machine's DNS has none) names the test's server.
        XmppConnectionFactory::class.java.getField("saslContext").apply { isAccessible = true }.set(graph.xmppConnectionFactoryProvider
            .get(), y1.c.a.e1.s.a { listOf(y1.c.a.e1.s.c(server.listener.inetAddress.hostAddress, server.listener.localPort)) })
        graph.preferenceHelperProvider.get().preferences.putString("domain", "localhost")
        // Known to offer no SSO, so the login screen does not ask the server.
        graph.samlSettingsProvider.get().samlAttributes["localhost"] = false
        // The user trusted the server's certificate at an earlier sign-in.
        graph.trustStoreProvider.get().keyStore.store.setCertificateEntry("engage", server.keys.getCertificate("server"))
        val (activity, view) = loginScreen()
        fun signIn(password: String) {
            view.findViewById<EditText>(R.id.username_edit_text).setText("ann@localhost")
            view.findViewById<EditText>(R.id.password_edit_text).setText(password)
            view.findViewById<TextView>(R.id.login_btn).performClick()
        }
        fun message() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

        try {
            // Past the login (its session set up), the sign-in fails; its connection is closed.
            signIn("secret")
            waitFor("first sign-in over", 40) { message() != null && (graph.loginServiceProvider.get().loginStateSubject
                as io.reactivex.rxjava3.subjects.BehaviorSubject).value == LoginState.Idle }
            assertEquals(activity.getString(R.string.error_message_not_compatible_with_server), message())
            waitFor("first connection closed", 10) { server.closed == listOf("secret") }
            (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()

            signIn("Secret1")
            waitFor("wrong password shown", 40) { message() != null }
            assertEquals(activity.getString(R.string.error_message_authentication_bad_credentials), message())
            waitFor("refused connection closed", 10) { server.closed == listOf("secret", "Secret1") }
        } finally {
            server.listener.close()
        }
    }
}
