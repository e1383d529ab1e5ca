package app.inbox

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Conversation
import app.alerts.Message2
import app.chat.info.InboxItemViewModel
import app.chat.ui.AnnChat
import app.connection.Screens
import com.syvario.uc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.UUID

/**
 * The inbox shows a conversation as its row: the conversation's title and its last message, not
 * the row model's text form, under its section's subheader (a double tap on it acts once); tapping the row opens the
 * conversation.
 */
@RunWith(RobolectricTestRunner::class)
class InboxRowsTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun theInboxShowsAConversationRowWithItsTitleAndLastMessage() {
        val chat = AnnChat()
        val helper = chat.helper
        val ann = chat.ann
        val conversation = chat.conversation
        helper.create(Message2("See you at noon", ann, Message2.MessageType.INCOMING, Date(60_000L), UUID.randomUUID(), conversation))

        val activity = screens.open(AppCompatActivity::class.java).setup().get()
        val fragment = InboxFragment.newInstance(InboxType.NORMAL)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The list is queried off the main thread and shown on it.
        val deadline = System.currentTimeMillis() + 10_000
        while (fragment.adapter!!.items.none { it is InboxItemViewModel } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.conversation_list)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        val row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.conversation_title) != null }
        assertNotNull(row)
        assertEquals("Ann Lee", row!!.findViewById<TextView>(R.id.conversation_title).text.toString())
        // The last message names its sender.
        assertEquals("Ann Lee: See you at noon", row.findViewById<TextView>(R.id.conversation_last_message).text.toString())

        // The sections above the conversations show as subheader rows with their titles.
        val subheaders = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.subheader_title)?.text?.toString() }
        assertEquals(listOf(activity.getString(R.string.subheader_inbox_new), activity.getString(R.string.subheader_inbox_read)), subheaders)

        // A double tap on a subheader opens or closes its section once.
        val firebase = com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity)
        val before = firebase.loggedEvents.size
        val subheader = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.subheader_title) != null }
        subheader.performClick()
        subheader.performClick()
        assertEquals(1, firebase.loggedEvents.drop(before).count { it == "HeaderCollapse" || it == "HeaderExpand" })

        // A tap goes through the inbox's action handler, which opens the conversation.
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(com.syvario.uc.ui.chat.ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
