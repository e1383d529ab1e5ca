package app.dialpad

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.waitFor
import app.voice.call3.CallType
import app.voice.call3.VoiceStatus
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.voice.callInProgress.CallInProgressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Dialing from the directory's keypad in a signed-in session, through the dialpad's graph: the call is listed as outgoing
 * and the call screen opens, showing the number called and that it is calling; with no call route the call is listed as failed ("voice not connected")
 * and the call screen opens to show it.
 */
@RunWith(RobolectricTestRunner::class)
class DialpadCallTest {
    @get:Rule
    val screens = Screens()

    private val app = CoreApplication.instance
    private val graph = app.appComponent

    /** Dials [keys] and returns the call screen's intent. */
    private fun dial(vararg keys: Int, inSession: () -> Unit = {}): android.content.Intent {
        SignedInSession.start()
        inSession()
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        val fragment = DialpadFragment.newInstance("", "", DialpadMode.DIRECTORY, false, null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val view = fragment.requireView()
        keys.forEach { view.findViewById<View>(it).performClick() }
        assertEquals("501", view.findViewById<EditText>(R.id.dialed_number).text.toString())
        assertTrue(view.findViewById<View>(R.id.call).isEnabled)
        view.findViewById<View>(R.id.call).performClick()

        waitFor("call screen opened") { shadowOf(app).peekNextStartedActivity() != null }
        val callScreen = shadowOf(app).nextStartedActivity
        assertEquals(CallInProgressActivity::class.java.name, callScreen.component?.className)
        return callScreen
    }

    @Test
    fun aDialedNumberIsCalledAndTheCallScreenOpens() {
        val callScreenIntent = dial(R.id.keypad_btn_5, R.id.keypad_btn_0, R.id.keypad_btn_1)
        val call = graph.voiceCurrentCallListProvider.get().callSequence().single()
        assertEquals("501", call.callerEntityId)
        assertEquals(CallType.VA_CALL_NUMBER, call.type)

        // The call screen shows the number being called and that it is calling.
        val callScreen = screens.open(CallInProgressActivity::class.java, callScreenIntent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("501", callScreen.findViewById<TextView>(R.id.caller_name).text.toString())
        assertEquals(app.getString(R.string.voice_feature_CallInProgress_calling), callScreen.findViewById<TextView>(R.id.call_status).text.toString())
    }

    @Test
    fun withNoCallRouteTheCallIsListedAsFailed() {
        // Set once the session is up: the start's voice status updates replace the routes.
        dial(R.id.keypad_btn_5, R.id.keypad_btn_0, R.id.keypad_btn_1) {
            graph.signalingCoreManagerProvider.get().callConfig = VoiceStatus(isVOIPAvailable = false, isVAAAvailable = false)
        }
        val call = graph.voiceCurrentCallListProvider.get().callSequence().single()
        assertEquals(CallType.OUTGOING_CALL_FAILED, call.type)
        assertEquals(app.getString(R.string.voice_not_connected), call.errorMessage)
    }
}
