package app.actionpanel

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Template
import app.chat.ui.AnnChat
import app.connection.Screens
import app.connection.waitFor
import com.syvario.uc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The chat's action panel button, once the composer is enabled, opens the panel; a quick-reply template tapped
 * there is sent as the chat's message, and the panel closes. With no templates the panel says so, and it closes
 * once the chat turns read-only.
 */
@RunWith(RobolectricTestRunner::class)
class ActionPanelTemplateTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun thePanelButtonOpensThePanelAndATappedTemplateIsSent() {
        val chat = AnnChat()
        chat.helper.create(Template("Replies", "On my way"))
        val sent = chat.messagesToService()
        val panel = openPanel(chat)
        val activity = panel.requireActivity()
        val list = panel.requireView().findViewById<RecyclerView>(R.id.template_list)
        // The templates are read off the main thread and shown on it.
        waitFor("the template rows") { (list.adapter?.itemCount ?: 0) >= 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.id == R.id.template && (it as android.widget.TextView).text == "On my way" }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val message = sent.single { it.what == R.id.send_chat_message }
        assertEquals("ann@example.org", message.data.getString("to"))
        assertEquals("On my way", message.data.getString("body"))
        assertNull(activity.supportFragmentManager.findFragmentByTag("ActionPanel"))
    }

    @Test
    fun aChatWithNoTemplatesShowsTheEmptyTextAndThePanelClosesOnceTheChatExpires() {
        val chat = AnnChat()
        val panel = openPanel(chat)
        val activity = panel.requireActivity()

        val empty = panel.requireView().findViewById<android.widget.TextView>(R.id.empty_template_list)
        waitFor("the empty-list text") { empty.visibility == View.VISIBLE }
        assertEquals("No templates found", empty.text.toString())

        chat.graph.conversationRepositoryProvider.get().updateExpired(chat.conversation, true)
        waitFor("the panel closes") { activity.supportFragmentManager.findFragmentByTag("ActionPanel") == null }
    }

    /** Opens the chat's screen and, once its composer is enabled, its action panel from the panel button. */
    private fun openPanel(chat: AnnChat): ActionPanelFragment {
        val fragment = chat.openScreen(screens)
        val activity = fragment.requireActivity()
        // The composer is enabled once the conversation is read (its text then takes clicks).
        waitFor("the composer is enabled") { fragment.requireView().findViewById<View>(R.id.message_text).hasOnClickListeners() }
        fragment.requireView().findViewById<View>(R.id.open_action_panel).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        return activity.supportFragmentManager.findFragmentByTag("ActionPanel") as ActionPanelFragment
    }
}
