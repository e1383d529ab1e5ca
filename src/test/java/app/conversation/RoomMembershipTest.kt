/*
 * Runs the conversation repository against a real database file under Robolectric. It checks that
 * an occupant's join and leave act on a single contact-conversation link. The repository and its
 * collaborators share one helper and one change notifier. The room's conversation is stored before
 * each test, and the helper is closed after it.
 */
package app.conversation

import app.ack.db.MessageRepository
import app.alerts.Conversation
import app.alerts.DatabaseHelper
import app.alerts.MembershipState
import app.call.ClockProvider
import app.chat.visible.LastVisibleConversationHolder
import app.contact.cache.ContactRepository
import app.contact.cache.ContactResources
import app.content.rx.ContentChangeNotifier
import app.log.Slf4jLogger
import app.settings.SettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An occupant joining and leaving a room is recorded on the room's conversation. */
@RunWith(RobolectricTestRunner::class)
class RoomMembershipTest {

    private val context = RuntimeEnvironment.getApplication()
    private val log = Slf4jLogger()
    private val helper = DatabaseHelper(log, context, "membership-test.db", null)
    private val changes = ContentChangeNotifier(context.contentResolver)
    private val contacts = ContactRepository(changes, helper, ContactResources(context.resources), log)
    private val repository = ConversationRepository(log, helper,
            MessageRepository(helper, SettingsStore(helper, changes, log), LastVisibleConversationHolder(), log), changes, contacts, ClockProvider())
    private val conversation = Conversation("room@conference.example.com", "Room", Conversation.ConversationType.MUC)

    @Before
    fun open() {
        helper.open()
        // The room row must exist before a contact can be linked to it by its id string.
        helper.create(conversation)
    }

    @After
    fun close() = helper.close()

    @Test
    fun joiningThenLeavingUpdatesTheOneLink() {
        val joined = repository.createOrUpdateConversationWithContact("bob@example.com/phone", conversation.idAsString)
        assertEquals("bob@example.com", joined.contact.jid)
        assertTrue(repository.isContactJoined(joined.contact, conversation))

        // Leaving is addressed by the bare address, which matches the contact created on join.
        val left = repository.leaveConversationWithContact("bob@example.com", conversation.idAsString)
        assertEquals(MembershipState.LEFT, left.conversationState)
        assertFalse(repository.isContactJoined(left.contact, conversation))
        // Counting the link rows shows that leaving changed the existing link to LEFT rather than
        // adding a second one: one row, not two.
        assertEquals(1, helper.getDao<com.j256.ormlite.dao.Dao<app.alerts.ContactConversation, Int>, app.alerts.ContactConversation>(
                app.alerts.ContactConversation::class.java).countOf().toInt())
    }
}
