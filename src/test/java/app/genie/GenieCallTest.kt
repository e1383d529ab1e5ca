package app.genie

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Contact
import app.alerts.Conversation
import app.connection.DaggerXmppComponent
import app.connection.FakeGateway
import app.connection.PushConnection
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.waitFor
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.chat.ChatActivity
import com.syvario.uc.ui.voice.genie.SyvarioGenieActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * The Genie voice assistant: its screen, opened as `NavigationService.openGenie` opens it, presses the Genie call
 * button at the signalling gateway (a TOUCH "CallPress"); a voicemail that the server leaves in a chat is played from
 * its row there (`VoicemailPresenter`, which opens the Genie screen for it), and the press names the voicemail.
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
            // A later Genie screen (here for a voicemail) has its own session and presses again.
            screens.open(SyvarioGenieActivity::class.java, SyvarioGenieActivity.newVoicemailIntent(app, "vm2")).setup()
            assertTrue(gateway.awaitSignal("\"target\":\"voicemail:vm2\"").contains("CallPress"))
        }
    }

    @Test
    fun aVoicemailFromTheServerIsPlayedFromItsChatRow() {
        val server = PushConnection()
        val session = server.startSession() as DaggerXmppComponent
        // As the login's ConnectionService.configureConnection does: one-on-one chats are opened through the session's chat manager.
        server.chatManager.addChatListener(session.getCarbonListener())
        val helper = app.appComponent.databaseHelperProvider.get()
        helper.create(Contact("bob@example.org", "Bob Ray", "Nurse"))
        helper.create(Conversation("bob@example.org", "Bob Ray", Conversation.ConversationType.ONE_ON_ONE))
        server.receive("<message from='bob@example.org/phone' to='ann@example.org/phone' type='chat' id='${UUID.randomUUID()}'><body>Voicemail</body>" +
            "<call-log xmlns='syvario:call:log' id='vm1'><type>voicemail</type><from name='Bob Ray'>bob@example.org</from>" +
            "<to>ann@example.org</to></call-log></message>")

        val chat = screens.open(ChatActivity::class.java, ChatActivity.createIntent(app, "bob@example.org")).setup().get()
        val list = { chat.findViewById<RecyclerView>(R.id.conversation_list) }
        fun row(): View? = list()?.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            (0 until childCount).map { getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.chat_row_body)?.text?.toString() == "New voicemail" }
        }
        waitFor("the voicemail row") { row() != null }
        row()!!.performClick()

        val genie = shadowOf(chat).nextStartedActivity
        assertEquals(SyvarioGenieActivity::class.java.name, genie?.component?.className)
        FakeGateway().use { gateway ->
            screens.open(SyvarioGenieActivity::class.java, genie).setup()
            val press = gateway.awaitSignal("CallPress")
            assertTrue(press, press.contains("\"target\":\"voicemail:vm1\""))
        }
    }
}
