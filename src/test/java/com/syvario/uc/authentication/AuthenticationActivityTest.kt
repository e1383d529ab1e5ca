package com.syvario.uc.authentication

import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.connection.SignedInSession
import app.connection.waitFor
import app.settings.Configuration
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.data.XMPPTable
import com.syvario.uc.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The launcher: a saved session goes on to the main screen once its connection is up; SSO opens the identity
 * provider's page, whose return with a token (routed here by the manifest) signs in with that token.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticationActivityTest {
    private val graph = CoreApplication.instance.appComponent


    @Test
    fun aSavedSessionOpensTheMainScreenOnceItsConnectionIsUpAndStaysUp() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        graph.databaseHelperProvider.get().open()
        graph.settingsStore().putSetting("token", "session-token")
        // The stored domain, which the sign-in screen probes for SSO as it pauses (".invalid" never resolves).
        graph.preferenceHelperProvider.get().preferences.putString("domain", "ward7.invalid")
        val probes = graph.loginServiceProvider.get().loginEvents.filter { it is app.login.LoginState.Error }.test()
        val controller = Robolectric.buildActivity(AuthenticationActivity::class.java).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()

        SignedInSession.start()
        var started: Intent? = null
        waitFor("main screen opened", 40) {
            started = started ?: shadowOf(activity).nextStartedActivity
            started?.component?.className == MainActivity::class.java.name
        }
        assertTrue(activity.isFinishing)
        // The main screen in front pauses the sign-in screen; its domain probe must leave the session as it is.
        controller.pause()
        waitFor("domain probe ended", 40) { probes.values().isNotEmpty() }
        val connections = graph.xmppConnectionComponentServiceProvider.get()
        assertEquals(app.connection.ConnectionState2.CONNECTED, connections.status)
        assertTrue(connections.getConnectionComponent().isPresent)
        assertEquals("session-token", graph.settingsStore().getSetting("token").f(null))
        controller.destroy()
    }

    @Test
    fun ssoReturnsWithATokenThatTheSignInUses() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        // The server domain as the advanced settings store it (".invalid" never resolves), known to offer SSO.
        graph.preferenceHelperProvider.get().preferences.putString("domain", "server.invalid")
        val saml = graph.samlSettingsProvider.get()
        saml.samlAttributes["server.invalid"] = true
        saml.samlEndpoint = "https://idp.example/login"
        val controller = Robolectric.buildActivity(AuthenticationActivity::class.java).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()

        activity.findViewById<View>(R.id.sso_login_btn).performClick()
        val browser = shadowOf(activity).nextStartedActivityForResult.intent
        assertTrue(browser.dataString!!.startsWith("https://idp.example/login?deviceid="))

        // The identity provider sends the browser back to the page's redirect address, with the token.
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(browser.data!!.getQueryParameter("redirect_to")).buildUpon()
            .appendQueryParameter("jwt", "sso-token").build())
        assertEquals(AuthenticationActivity::class.java.name, activity.packageManager.resolveActivity(back, 0)?.activityInfo?.name)
        // The sign-in stores the token it signs in with in the session's storage (which a failed attempt wipes again).
        val tokens = java.util.Collections.synchronizedList(mutableListOf<String>())
        activity.contentResolver.registerContentObserver(XMPPTable.generateTableUriBuilder(Configuration::class.java).build(), true,
            object : ContentObserver(null) {
                override fun onChange(selfChange: Boolean) {
                    graph.settingsStore().getSetting("token").f(null)?.let { tokens += it }
                }
            })
        controller.newIntent(back)

        waitFor("failure shown", 40) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(activity.getString(R.string.login_fail_alert_dialog_title),
            ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        assertEquals(listOf("sso-token"), tokens.distinct())
        controller.destroy()
    }
}
