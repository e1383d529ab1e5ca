package app.call.incoming

import android.app.NotificationManager
import android.content.Context
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.awaitTrue
import app.voice.call3.CallState
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.core.signaling.signals.invite.InviteSignal
import com.syvario.uc.core.signaling.signals.invite.InviteSignalBody
import com.syvario.uc.ui.voice.callInProgress.CallInProgressActivity
import com.syvario.uc.ui.voice.incomingCall.IncomingCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * An incoming call: the gateway's INVITE, handed by the signalling connection to the application's signal
 * dispatcher, lists the call and (the app being in the background) posts the call notification, which opens
 * the incoming call screen; accepting there makes the call active and opens the call screen.
 */
@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {
    @get:Rule
    val screens = Screens()
    private val app = CoreApplication.instance

    @Test
    fun anInviteRingsAndTheCallIsAcceptedOnTheIncomingCallScreen() {
        SignedInSession.start()
        val graph = app.appComponent
        val calls = graph.voiceCurrentCallListProvider.get()
        val invite = InviteSignal(InviteSignalBody("s1", "c1", false, "Ann Lee", "5551234", "u-ann", callType = 1))
        graph.signalingConnectionProvider.get().sender.holder.state.session.listeners.listeners.forEach { it.onSignal(invite) }
        assertEquals(CallState.INIT, calls.findCall("s1", "c1")!!.state)

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        awaitTrue("the call notification") { notifications.allNotifications.any { it.fullScreenIntent != null } }
        val opened = shadowOf(notifications.allNotifications.first { it.fullScreenIntent != null }.fullScreenIntent).savedIntent
        assertEquals(IncomingCallActivity::class.java.name, opened.component!!.className)

        val screen = screens.open(IncomingCallActivity::class.java, opened).setup().get()
        ShadowLooper.idleMainLooper()
        screen.findViewById<FloatingActionButton>(R.id.accept_btn).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(CallState.ACTIVE, calls.findCall("s1", "c1")!!.state)
        assertTrue(screen.isFinishing)
        assertEquals(CallInProgressActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
