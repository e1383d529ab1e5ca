package app.conversation.cursor

import android.app.Activity
import android.app.Instrumentation
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Message2
import app.connection.DaggerXmppComponent
import app.connection.PushConnection
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.waitFor
import app.chat.ui.ChatActivityArguments
import com.j256.ormlite.dao.Dao
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.MainActivity
import com.syvario.uc.ui.chat.ChatActivity
import org.junit.Assert.assertEquals
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Packet
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowLooper
import java.util.UUID

/**
 * A chat message from a sender not in the contacts, received on the session's connection, is posted by the session's
 * notification task as a notification naming its sender, on the messages channel; tapping it opens that conversation.
 * A message that fails to send is notified on the failed-messages channel, and that notification opens its chat at it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NewMessageNotificationTest.TaskStackInstrumentation::class])
class NewMessageNotificationTest {
    @get:Rule val screens = Screens()

    /** Records the activities of a task stack as started, as Robolectric records a single start (it leaves stacks out). */
    @Implements(Instrumentation::class)
    class TaskStackInstrumentation : ShadowInstrumentation() {
        @Implementation
        fun execStartActivitiesAsUser(who: Context, thread: IBinder?, token: IBinder?, target: Activity?, intents: Array<Intent>,
                                      options: Bundle?, userId: Int): Int {
            execStartActivities(who, thread, token, target, intents, options)
            return 0
        }
    }

    @Test
    fun aNewSendersMessageIsNotifiedAndItsTapOpensTheConversation() {
        val connection = PushConnection()
        val session = SignedInSession.start(connection) as DaggerXmppComponent
        // As the login's ConnectionService.configureConnection does with the session's chat manager.
        connection.chatManager.addChatListener(session.getCarbonListener())
        val app = CoreApplication.instance
        val task = session.connectionTaskManager().tasks.filterIsInstance<NotificationListController>().single()
        task.start()
        connection.receive("<message from='bea.novak@example.org/desk' to='ann@example.org/phone' type='chat' " +
            "id='${UUID.randomUUID()}'><body>Can you cover 14:00 rounds?</body></message>")

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val text = app.getString(R.string.notification_text_with_sender, app.getString(R.string.my_groups_unknown))
        fun posted() = notifications.allNotifications.filter { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == text }
        waitFor("the message notified") { posted().isNotEmpty() }
        assertEquals("MESSAGES", posted().single().channelId)
        task.stop()

        posted().single().contentIntent.send()
        ShadowLooper.idleMainLooper()
        screens.open(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        // The chat opens as a task stack over the main screen (ChatActivity.startChat).
        assertEquals(setOf(MainActivity::class.java.name, ChatActivity::class.java.name), started.map { it.component?.className }.toSet())
        val chat = started.single { it.component?.className == ChatActivity::class.java.name }
        assertEquals("bea.novak@example.org", chat.getParcelableExtra<ChatActivityArguments>("args")?.conversationId)
    }

    @Test
    fun eachFailedMessageIsNotifiedAndItsNotificationOpensItsChatAtIt() {
        // The network is gone: every message sent fails.
        val connection = object : PushConnection() {
            override fun sendPacket(packet: Packet) {
                if (packet is Message) throw IllegalStateException("Not connected.") else super.sendPacket(packet)
            }
        }
        val session = SignedInSession.start(connection) as DaggerXmppComponent
        val app = CoreApplication.instance
        val helper = app.appComponent.databaseHelperProvider.get()
        val chats = listOf("bob@example.org" to "Bob Ray", "cara@example.org" to "Cara Diaz").map { (jid, name) ->
            helper.create(Contact(jid, name, "Nurse"))
            Conversation(jid, name, Conversation.ConversationType.ONE_ON_ONE).also { helper.create(it) }
        }
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        fun failed() = notifications.allNotifications.filter { it.channelId == "FAILED_MESSAGES" }
        // A message to Bob fails, then one to Cara.
        chats.forEachIndexed { i, chat ->
            session.conversationServiceProvider.get().sendMessage(chat, "Bed ${i + 4} turned", false)
            waitFor("the failure notified") { failed().size == i + 1 }
        }

        val messages = helper.getDao<Dao<Message2, Int>, Message2>(Message2::class.java).queryForAll()
        val opened = failed().map { shadowOf(it.contentIntent).savedIntents.last().getParcelableExtra<ChatActivityArguments>("args")!! }
        assertEquals(messages.map { it.conversation.idAsString to it.uuid }.toSet(), opened.map { it.conversationId to it.messageUuid?.uuid }.toSet())
    }
}
