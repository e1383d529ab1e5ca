package app.chat.ui

import android.os.Bundle
import android.os.ParcelUuid
import androidx.appcompat.app.AppCompatActivity
import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Message2
import app.connection.Screens
import app.connection.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.UUID

/**
 * A chat opened for one of its messages (as the failed-message notification opens it) shows the
 * conversation's rows and scrolls to that message once the list holds it. A room's join followed
 * by two adds within the presence window shows those three rows, each once.
 */
@RunWith(RobolectricTestRunner::class)
class FailedMessageScrollTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun chatOpenedForAMessageScrollsToIt() {
        val chat = AnnChat()
        val helper = chat.helper
        val ann = chat.ann
        val conversation = chat.conversation
        val uuids = (1..5).map { UUID.randomUUID().also { uuid ->
            helper.create(Message2("Message $it", ann, Message2.MessageType.INCOMING, Date(it * 60_000L), uuid, conversation)) } }

        val fragment = ConversationFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("args", ChatFragmentArguments("ann@example.org", ParcelUuid(uuids[1]), false, Date(0)))
        }
        val activity = screens.open(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val presenter = fragment.presenter!!
        // The rows are read off the main thread and shown on it.
        waitFor("scrolled to the message") { !presenter.alertUuid.isPresent }

        val shown = fragment.messageAdapter!!.items.map { it.uuid }
        assertEquals(uuids.reversed(), shown.filter { it in uuids })
    }

    @Test
    fun aJoinFollowedByTwoAddsShowsEachRowOnce() {
        val chat = AnnChat()
        val helper = chat.helper
        val room = Conversation("ward@conference.example.org", "Ward", Conversation.ConversationType.MUC)
        helper.create(room)
        val bob = Contact("bob@example.org", "Bob Ray", "Doctor").also { helper.create(it) }
        val cy = Contact("cy@example.org", "Cy Moss", "Nurse").also { helper.create(it) }
        // Ann joins, then Bob and Cy are added, a second apart.
        val uuids = listOf(chat.ann to Message2.MessageType.PRESENCE_JOINED, bob to Message2.MessageType.ADDED,
                cy to Message2.MessageType.ADDED).mapIndexed { i, (who, type) ->
            UUID.randomUUID().also { helper.create(Message2("", who, type, Date(60_000L + i * 1_000L), it, room)) }
        }

        val fragment = ConversationFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("args", ChatFragmentArguments(room.idAsString, null, false, Date(0)))
        }
        val activity = screens.open(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor("the rows shown") { fragment.messageAdapter?.items?.any { it.uuid in uuids } == true }

        val shown = fragment.messageAdapter!!.items.map { it.uuid }
        assertEquals(uuids.reversed(), shown.filter { it in uuids })
    }
}
