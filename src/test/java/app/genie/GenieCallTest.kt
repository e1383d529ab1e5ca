package app.genie

import android.content.Intent
import app.connection.FakeGateway
import app.connection.Screens
import app.connection.SignedInSession
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.voice.genie.SyvarioGenieActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Genie voice assistant: its screen, opened as `NavigationService.openGenie` opens it, presses the Genie call
 * button at the signalling gateway (a TOUCH "CallPress"); opened for a voicemail (`NavigationService.openVoicemail`,
 * which the voicemail player uses), the press names the voicemail.
 */
@RunWith(RobolectricTestRunner::class)
class GenieCallTest {
    @get:Rule
    val screens = Screens()

    private val app = CoreApplication.instance

    @Test
    fun theGenieScreenPressesTheGenieCallAtTheGateway() {
        SignedInSession.start()
        FakeGateway().use { gateway ->
            screens.open(SyvarioGenieActivity::class.java, Intent(app, SyvarioGenieActivity::class.java).putExtra("conversation_id", null as String?)).setup()
            val press = gateway.awaitSignal("CallPress")
            assertTrue(press, press.contains("\"target\":\"\""))
        }
    }

    @Test
    fun aVoicemailIsPlayedThroughTheGenieCall() {
        SignedInSession.start()
        FakeGateway().use { gateway ->
            screens.open(SyvarioGenieActivity::class.java, Intent(app, SyvarioGenieActivity::class.java).putExtra("OPEN_FOR_VOICEMAIL", "vm1")).setup()
            val press = gateway.awaitSignal("CallPress")
            assertTrue(press, press.contains("\"target\":\"voicemail:vm1\""))
        }
    }
}
