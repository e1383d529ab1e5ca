/*
 * Starts a signed-in session and takes its single CellularCallHandler from the connection task
 * manager. It then drives the handler with PHONE_STATE broadcasts while watching the app's current
 * call list. A local waitFor re-sends the same broadcast every 20 ms until its condition holds or
 * ten seconds pass, so the test does not depend on which broadcast the handler first acts on.
 * While the phone call is listed, placing an app call returns DURING_CELLULAR_CALL and shows a
 * toast. Once an idle broadcast clears the phone call and the handler stops, no call of any kind
 * remains.
 */
package app.cellular

import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import app.connection.SignedInSession
import app.voice.call3.CallType
import app.voice.call3.VoiceCall
import app.voice.call2.VoiceCallType
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The session's cellular call task lists a phone call while it lasts; meanwhile an app call is refused with a notice. */
@RunWith(RobolectricTestRunner::class)
class CellularCallHandlerTest {

    private val app = CoreApplication.instance

    private fun phoneState(state: String) {
        app.sendBroadcast(Intent("android.intent.action.PHONE_STATE").putExtra("state", state))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The deadline is asserted before each re-send, so a condition that never holds fails with the
     * given message after about ten seconds instead of hanging.
     */
    private fun waitFor(what: String, state: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(what, System.currentTimeMillis() < end)
            phoneState(state)
            // Real time passes between rounds, which is what the System.currentTimeMillis deadline
            // measures.
            Thread.sleep(20)
        }
    }

    @Test
    fun aPhoneCallIsListedWhileItLastsAndBlocksAppCalls() {
        // single() fails if the session registers no CellularCallHandler or more than one.
        val handler = SignedInSession.start().connectionTaskManager().tasks.filterIsInstance<CellularCallHandler>().single()
        val graph = app.appComponent
        val calls = graph.voiceCurrentCallListProvider.get()

        handler.start()
        waitFor("phone call listed", TelephonyManager.EXTRA_STATE_RINGING) { calls.hasCellularCall() }
        val appCall = VoiceCall(sessionId = "", callId = "", callerDisplayName = "Bob", callerEntityId = "bob@example.org", type = CallType.REGULAR)
        // The app call is placed while the phone call is still listed.
        assertEquals(VoiceCallType.DURING_CELLULAR_CALL, graph.signalingCoreManagerProvider.get().placeCall(appCall))
        // Idles the main looper so any posted toast is shown before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.voice_cellular_call_present), ShadowToast.getTextOfLatestToast())

        waitFor("phone call over", TelephonyManager.EXTRA_STATE_IDLE) { !calls.hasCellularCall() }
        handler.stop()
        // hasCalls also covers app calls, so this shows the refused call was never listed either.
        assertFalse(calls.hasCalls())
    }
}
