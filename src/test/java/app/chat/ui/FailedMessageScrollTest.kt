package app.chat.ui

import android.os.Bundle
import android.os.Looper
import android.os.ParcelUuid
import androidx.appcompat.app.AppCompatActivity
import app.alerts.Conversation
import app.alerts.Message2
import app.connection.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.UUID

/**
 * A chat opened for one of its messages (as the failed-message notification opens it) shows the
 * conversation's rows and scrolls to that message once the list holds it.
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
        val deadline = System.currentTimeMillis() + 10_000
        while (presenter.alertUuid.isPresent && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertFalse(presenter.alertUuid.isPresent)
        val shown = fragment.messageAdapter!!.items.map { it.uuid }
        assertEquals(uuids.reversed(), shown.filter { it in uuids })
    }
}
