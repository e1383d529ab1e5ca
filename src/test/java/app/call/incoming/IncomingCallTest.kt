package app.call.incoming

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.alerts.Conversation
import app.connection.FakeGateway
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.waitFor
import app.voice.call.AudioConnection.AudioDevice
import app.voice.call3.CallState
import app.voice.call3.VoiceCall
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.core.signaling.signals.callername.CallerNameSignal
import com.syvario.uc.core.signaling.signals.callername.CallerNameSignalBody
import com.syvario.uc.core.signaling.signals.endcall.EndCallSignal
import com.syvario.uc.core.signaling.signals.endcall.EndCallSignalBody
import com.syvario.uc.core.signaling.signals.invite.InviteSignal
import com.syvario.uc.core.signaling.signals.invite.InviteSignalBody
import com.syvario.uc.ui.MainActivity
import com.syvario.uc.ui.chat.ChatActivity
import com.syvario.uc.ui.dialpad.DialpadActivity
import com.syvario.uc.ui.voice.callInProgress.CallInProgressActivity
import com.syvario.uc.ui.voice.incomingCall.IncomingCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
 * the incoming call screen; accepting there makes the call active and opens the call screen, which shows the
 * caller and the call's status, its keypad, transfer, mute, add-call and context controls with a shape and a word,
 * and an audio button that switches the call to the speaker; its keypad opens the dialpad that sends the call its
 * tones. Ending the call while another is held leaves the screen on the held call; the last call's end closes it.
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
        val listeners = graph.signalingConnectionProvider.get().sender.holder.state.session.listeners.listeners
        listeners.forEach { it.onSignal(invite) }
        // The gateway names the caller in its CALLER_NAME signal.
        val callerName = CallerNameSignalBody("s1", "c1", "Ann Lee", "5551234", "u-ann", null, null, context = null, callIncoming = true)
        listeners.forEach { it.onSignal(CallerNameSignal(callerName)) }
        assertEquals(CallState.INIT, calls.findCall("s1", "c1")!!.state)

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor("the call notification") { notifications.allNotifications.any { it.fullScreenIntent != null } }
        val opened = shadowOf(notifications.allNotifications.first { it.fullScreenIntent != null }.fullScreenIntent).savedIntent
        assertEquals(IncomingCallActivity::class.java.name, opened.component!!.className)

        val screen = screens.open(IncomingCallActivity::class.java, opened).setup().get()
        ShadowLooper.idleMainLooper()
        screen.findViewById<FloatingActionButton>(R.id.accept_btn).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(CallState.ACTIVE, calls.findCall("s1", "c1")!!.state)
        assertTrue(screen.isFinishing)
        val callScreenIntent = shadowOf(app).nextStartedActivity
        assertEquals(CallInProgressActivity::class.java.name, callScreenIntent.component!!.className)

        // The call screen shows the call; its keypad opens the dialpad for that call, whose keys reach the gateway.
        FakeGateway().use { gateway ->
            val callScreen = screens.open(CallInProgressActivity::class.java, callScreenIntent).setup().get()
            ShadowLooper.idleMainLooper()
            assertEquals("Ann Lee", callScreen.findViewById<TextView>(R.id.caller_name).text.toString())
            assertEquals(app.getString(R.string.voice_feature_CallInProgress_callstatus_activecall),
                callScreen.findViewById<TextView>(R.id.call_status).text.toString())
            // The keypad and transfer controls show a shape and a word; the audio button (AudioPathFragment) switches
            // the call to the speaker.
            assertNotNull(callScreen.findViewById<ImageView>(R.id.keypad).drawable)
            assertEquals("Keypad", callScreen.findViewById<TextView>(R.id.keypad_btn_caption).text.toString())
            assertNotNull(callScreen.findViewById<ImageView>(R.id.call_transfer).drawable)
            assertEquals("Transfer", callScreen.findViewById<TextView>(R.id.call_transfer_btn_caption).text.toString())
            val audioConnection = app.appComponent.audioConnectionProvider.get()
            assertEquals(AudioDevice.HANDSET, audioConnection.audioPath)
            callScreen.findViewById<View>(R.id.audio_path).performClick()
            waitFor("the speaker path") { audioConnection.audioPath == AudioDevice.SPEAKER }
            callScreen.findViewById<View>(R.id.keypad).performClick()
            val dialpadIntent = shadowOf(callScreen).nextStartedActivity
            assertEquals(DialpadActivity::class.java.name, dialpadIntent.component!!.className)
            val dialpad = screens.open(DialpadActivity::class.java, dialpadIntent).setup().get()
            ShadowLooper.idleMainLooper()
            dialpad.findViewById<View>(R.id.keypad_btn_3).performClick()
            val dtmf = gateway.awaitSignal("dtmf")
            assertTrue(dtmf, dtmf.contains("\"callId\":\"c1\",\"sessionId\":\"s1\",\"dtmf\":\"3\""))

            // The mute, add-call and context controls show a shape and a word too.
            assertNotNull(callScreen.findViewById<ImageView>(R.id.call_mute).drawable)
            assertEquals("Mute", callScreen.findViewById<TextView>(R.id.call_mute_btn_caption).text.toString())
            assertNotNull(callScreen.findViewById<ImageView>(R.id.call_actions).drawable)
            assertEquals("Add call", callScreen.findViewById<TextView>(R.id.call_actions_btn_caption).text.toString())
            assertNotNull(callScreen.findViewById<ImageView>(R.id.call_context_info).drawable)
            assertEquals("Context", callScreen.findViewById<TextView>(R.id.call_context_info_btn_caption).text.toString())

            // With Bob on hold, End ends Ann's call: the gateway gets the end, and its END_CALL leaves the screen showing
            // Bob; when Bob hangs up too, the call screen closes.
            calls.addCall(VoiceCall("s2", "c2", callerDisplayName = "Bob"), CallState.HOLD)
            callScreen.findViewById<View>(R.id.call_end).performClick()
            gateway.awaitSignal("CallEnd")
            listeners.forEach { it.onSignal(EndCallSignal(EndCallSignalBody("s1", "c1"))) }
            waitFor("Ann's call ends") { calls.findCall("s1", "c1") == null }
            ShadowLooper.idleMainLooper()
            assertFalse(callScreen.isFinishing)
            assertEquals("Bob", callScreen.findViewById<TextView>(R.id.caller_name).text.toString())
            listeners.forEach { it.onSignal(EndCallSignal(EndCallSignalBody("s2", "c2"))) }
            waitFor("the call screen closes") { callScreen.isFinishing }
        }
    }

    @Test
    fun leftForTheMainScreenOrAChatTheCallIsReturnedToFromItsBar() {
        SignedInSession.start()
        val bar = { screen: android.app.Activity -> ShadowLooper.idleMainLooper(); screen.findViewById<TextView>(R.id.voice_return_to_call) }
        assertEquals(View.GONE, bar(screens.open(MainActivity::class.java).setup().get()).visibility)
        val listeners = app.appComponent.signalingConnectionProvider.get().sender.holder.state.session.listeners.listeners
        listeners.forEach { it.onSignal(InviteSignal(InviteSignalBody("s2", "c2", false, "Ann Lee", "5551234", "u-ann", callType = 1))) }
        val ringing = screens.open(IncomingCallActivity::class.java, IncomingCallActivity.createIntent(app, "s2", "c2")).setup().get()
        ShadowLooper.idleMainLooper()
        ringing.findViewById<FloatingActionButton>(R.id.accept_btn).performClick()
        ShadowLooper.idleMainLooper()
        shadowOf(app).nextStartedActivity
        app.appComponent.databaseHelperProvider.get().create(Conversation("bob@example.org", "Bob Ray", Conversation.ConversationType.ONE_ON_ONE))

        // Left for the main screen and a chat, the call shows in a bar with its time; a tap opens the call screen again.
        for (screen in listOf(screens.open(MainActivity::class.java).setup().get(),
                screens.open(ChatActivity::class.java, ChatActivity.createIntent(app, "bob@example.org")).setup().get())) {
            waitFor("the bar's timer") { bar(screen).text.toString().matches(Regex("Return to call 00:0\\d")) }
            assertEquals(View.VISIBLE, bar(screen).visibility)
            bar(screen).performClick()
            assertEquals(CallInProgressActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        }
    }
}
