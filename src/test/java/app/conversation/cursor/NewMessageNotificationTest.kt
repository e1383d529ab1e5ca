package app.conversation.cursor

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import app.alerts.Contact
import app.alerts.Conversation
import app.connection.DaggerXmppComponent
import app.connection.SignedInSession
import app.connection.waitFor
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import org.jivesoftware.smack.packet.Message
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * A chat message from a colleague, handed to the session graph's message listener, is posted by the session's
 * notification task as a notification naming its sender, on the messages channel.
 */
@RunWith(RobolectricTestRunner::class)
class NewMessageNotificationTest {
    @Test
    fun anIncomingMessageIsNotifiedOnTheMessagesChannel() {
        val session = SignedInSession.start() as DaggerXmppComponent
        val app = CoreApplication.instance
        val helper = app.appComponent.databaseHelperProvider.get()
        helper.create(Contact("bob@example.org", "Bob Stone", "Nurse"))
        helper.create(Conversation("bob@example.org", "Bob Stone", Conversation.ConversationType.ONE_ON_ONE))
        val task = session.connectionTaskManager().tasks.filterIsInstance<NotificationListController>().single()
        task.start()
        session.messagePacketListenerProvider.get().processPacket(Message("ann@example.org/phone", Message.Type.chat).apply {
            from = "bob@example.org/desk"
            body = "See you at noon"
            packetID = UUID.randomUUID().toString()
        })

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val text = app.getString(R.string.notification_text_with_sender, "Bob Stone")
        fun posted() = notifications.allNotifications.filter { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == text }
        waitFor("the message notified") { posted().isNotEmpty() }
        assertEquals("MESSAGES", posted().single().channelId)
        task.stop()
    }
}
