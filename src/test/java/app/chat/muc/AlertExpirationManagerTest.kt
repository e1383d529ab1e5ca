/*
 * Stores two group alerts whose last message is two minutes old, one with a one-minute time to
 * live and one with an hour, then starts the session's alert expiry task. The task must mark the
 * first as expired and keep a scheduled future for the second, keyed by its conversation id. The
 * task is stopped before the second alert is checked.
 */
package app.chat.muc

import app.alerts.Conversation
import app.alerts.Message2
import app.connection.SignedInSession
import app.connection.waitFor
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.UUID

/** At session start the alert expiry task expires an alert whose time to live has passed since its last message, and schedules the others. */
@RunWith(RobolectricTestRunner::class)
class AlertExpirationManagerTest {

    @Test
    fun expiresAnAlertPastItsTimeToLiveAndSchedulesOneWithinIt() {
        val session = SignedInSession.start()
        val graph = CoreApplication.instance.appComponent
        val database = graph.databaseHelperProvider.get()
        // Two minutes ago is past the 60_000 ms ttl of the first alert and well inside the
        // 3_600_000 ms ttl of the second.
        val twoMinutesAgo = Date(System.currentTimeMillis() - 120_000)
        val over = Conversation("a1@conference.example.org", "Code blue", Conversation.ConversationType.MUC).apply { ttl = 60_000 }
        val within = Conversation("a2@conference.example.org", "Fall risk", Conversation.ConversationType.MUC).apply { ttl = 3_600_000 }
        listOf(over, within).forEach {
            database.create(it)
            database.create(Message2("Help", null, Message2.MessageType.INCOMING, twoMinutesAgo, UUID.randomUUID(), it))
        }
        // The task is taken from the session's connection tasks; single() fails if there is none
        // or more than one.
        val expiry = session.connectionTaskManager().tasks.filterIsInstance<AlertExpirationManager>().single()
        // Reads the conversation back from the repository, so the check sees the stored expired
        // flag rather than the local object.
        fun expired(conversation: Conversation) = graph.conversationRepositoryProvider.get().getConversation(conversation.idAsString)!!.isExpired

        expiry.start()
        // waitFor polls until both results hold together.
        waitFor("expired and scheduled") { expired(over) && expiry.futures.containsKey(within.idAsString) }
        expiry.stop()
        // The hour-long alert is only scheduled, so it is still not expired after stop.
        assertFalse(expired(within))
    }
}
