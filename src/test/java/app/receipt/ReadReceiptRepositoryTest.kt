/*
 * Runs ReadReceiptRepository against a real DatabaseHelper on a Robolectric file database. Before
 * each test the helper is opened and a contact and a group conversation are stored. Each test then
 * stores a message and saves receipts for it, and lookups by contact, message UUID and stage are
 * checked. The helper is closed after each test. Receipts are saved with a JID string but looked
 * up with a Contact.
 */
package app.receipt

import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Message2
import app.alerts.DatabaseHelper
import app.log.Slf4jLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.UUID

/** Receipts are stored per contact, message and stage, and found again by those three. */
@RunWith(RobolectricTestRunner::class)
class ReadReceiptRepositoryTest {

    private val helper = DatabaseHelper(Slf4jLogger(), RuntimeEnvironment.getApplication(), "receipts-test.db", null)
    private val repository = ReadReceiptRepository(helper, null)

    private val ann = Contact("ann@example.com")
    private val conversation = Conversation("room@example.com", "Room", Conversation.ConversationType.MUC)

    @Before
    fun open() {
        helper.open()
        helper.create(ann)
        helper.create(conversation)
    }

    /** Stores a message from Ann, since receipts may refer only to stored contacts and messages. */
    private fun storedMessage(): UUID {
        val uuid = UUID.randomUUID()
        // A random UUID keeps each stored message distinct, and that UUID is what the receipts
        // refer to.
        helper.create(Message2("Hi", ann, Message2.MessageType.INCOMING, Date(500), uuid, conversation))
        return uuid
    }

    @After
    fun close() = helper.close()

    @Test
    fun savedReceiptIsFoundByContactMessageAndStage() {
        val message = storedMessage()
        val received = ReadReceipt("ann@example.com", message, ReceiptStage.RECEIVED, Date(1000), null, null)
        repository.saveReadReceipt(received)
        repository.saveReadReceipt(ReadReceipt("ann@example.com", message, ReceiptStage.DISPLAYED, Date(2000), null, null))

        val contact = ann
        assertEquals(received, repository.findReadReceipt(contact, message, ReceiptStage.RECEIVED))
        // The DISPLAYED receipt saved second does not replace the RECEIVED one, because each stage
        // is found by its own stage value.
        assertEquals(Date(2000), repository.findReadReceipt(contact, message, ReceiptStage.DISPLAYED)!!.timestamp)
        // No ACKNOWLEDGED receipt was saved and Bob has none, so both lookups return null instead
        // of failing.
        assertNull(repository.findReadReceipt(contact, message, ReceiptStage.ACKNOWLEDGED))
        assertNull(repository.findReadReceipt(Contact("bob@example.com"), message, ReceiptStage.RECEIVED))
    }

    @Test
    fun savingTheSameStageAgainUpdatesItsTimes() {
        val message = storedMessage()
        repository.saveReadReceipt(ReadReceipt("ann@example.com", message, ReceiptStage.DISPLAYED, Date(1000), null, null))
        // Same contact, message and stage, now with a sentAt of Date(3000); the lookup below must
        // return that later time.
        repository.saveReadReceipt(ReadReceipt("ann@example.com", message, ReceiptStage.DISPLAYED, Date(1000), null, Date(3000)))

        val found = repository.findReadReceipt(ann, message, ReceiptStage.DISPLAYED)
        assertEquals(Date(3000), found!!.sentAt)
    }
}
