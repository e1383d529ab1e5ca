package com.syvario.uc.ui.presence.logoutDialog

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.connection.ConnectionState2
import app.connection.Screens
import app.util.waitOnMainLooper
import com.google.firebase.analytics.FirebaseAnalytics
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.service.XMPPService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main menu's log-out confirmation: its buttons, bound by ButterKnife, confirm (the messaging service ends the session) or cancel. */
@RunWith(RobolectricTestRunner::class)
class LogoutDialogTest {
    @get:Rule
    val screens = Screens()

    private val activity = screens.open(AppCompatActivity::class.java).setup().get()
    private val analytics = FirebaseAnalytics.getInstance(activity)

    private fun showDialog(): LogoutDialogFragment {
        val fragment = LogoutDialogFragment()
        fragment.show(activity.supportFragmentManager, "logoutConfirmationDialog")
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun cancelClosesTheDialog() {
        val fragment = showDialog()
        fragment.requireView().findViewById<View>(R.id.cancel_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("LogoutCancel", analytics.loggedEvents.last())
        assertFalse(fragment.isAdded)
    }

    @Test
    fun confirmEndsTheSessionAndClosesTheDialog() {
        // The messaging service that the app's start binds, and the session it ends.
        val app = CoreApplication.instance
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        app.serviceConnection.onServiceConnected(ComponentName(app, XMPPService::class.java), service.onBind(Intent()))
        val status = app.appComponent.xmppConnectionComponentServiceProvider.get()
        status.setStatus(ConnectionState2.CONNECTED)

        val fragment = showDialog()
        fragment.requireView().findViewById<View>(R.id.logout_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("LogoutConfirm", analytics.loggedEvents.last())
        assertFalse(fragment.isAdded)
        waitOnMainLooper("signed out") { status.status == ConnectionState2.INACTIVE }
    }
}
