package app.actionpanel

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Template
import app.chat.ui.ActionPanelLauncher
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
 * A quick-reply template picked in the chat's action panel is sent as the chat's message, and the
 * panel closes.
 */
@RunWith(RobolectricTestRunner::class)
class ActionPanelTemplateTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun aTappedTemplateIsSentInTheChatAndThePanelCloses() {
        val chat = AnnChat()
        chat.helper.create(Template("Replies", "On my way"))
        val sent = chat.messagesToService()
        val activity = screens.open(AppCompatActivity::class.java).setup().get()
        chat.open(activity)

        ActionPanelLauncher(activity, "ann@example.org")
        activity.supportFragmentManager.executePendingTransactions()
        val panel = activity.supportFragmentManager.findFragmentByTag("ActionPanel") as ActionPanelFragment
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
}
