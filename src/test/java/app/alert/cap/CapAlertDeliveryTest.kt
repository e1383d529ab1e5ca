/*
 * Builds a CAP alert message by parsing XML with CapAlertParser, hands it to every listener of a
 * new component graph's message deliverers, and checks what lands in the database. The first test
 * checks the stored Alert, its AlertParameter rows, its CareTeamEntry and the updated
 * Conversation. The second delivers an alert with no parameters and the last flag false, then
 * expects a DISPLAYED read receipt from the local contact. Both tests share the SignedInApp rule's
 * app and database helper.
 */
package app.alert.cap

import app.alert.cap2.CapAlertParser
import app.alerts.Alert
import app.alerts.AlertParameter
import app.alerts.CareTeamEntry
import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Message2
import app.connection.ConfigModule
import app.connection.DaggerXmppComponent
import app.connection.SignedInApp
import app.connection.SignedInSession
import app.connection.parserAt
import com.j256.ormlite.dao.Dao
import org.jivesoftware.smack.packet.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * An incoming CAP alert, told to the connection's message deliverers, is stored with its
 * parameters and care team and becomes its conversation's alert.
 */
@RunWith(RobolectricTestRunner::class)
class CapAlertDeliveryTest {

    /**
     * The rule supplies the signed-in app whose helper and providers both tests use.
     */
    @get:Rule
    val session = SignedInApp()

    /**
     * Name and value are inserted into the XML unescaped, so callers must pass XML-safe text.
     */
    private fun parameter(name: String, value: String) = "<parameter><valueName>$name</valueName><value>$value</value></parameter>"

    /**
     * The default gives five parameters; passing "" gives an alert with none, which the silent
     * test relies on.
     */
    private fun capAlert(parameters: String = parameter("ttl", "5") + parameter("broadcastType", "unit") + parameter("vibrate", "true") +
                parameter("careTeam", "bob@example.com") + parameter("careTeamRoles", "Nurse")): Message {
        val xml = "<alert xmlns='http://www.incident.com/cap/1.0'><identifier>srv-7</identifier>" +
                "<sent>2026-12-15T03:00:00.000Z</sent><info><category>health</category><event>Code blue</event>" +
                "<severity>Extreme</severity><description>Room 4</description>" + parameters + "</info></alert>"
        val parser = parserAt(xml)
        // The message is addressed to the same room JID as the tests' conversations and carries
        // the parsed extension, not raw XML.
        return Message("room@conference.example.com").apply { addExtension(CapAlertParser().parseExtension(parser)) }
    }

    @Test
    fun anIncomingAlertIsStoredOnItsConversation() {
        val helper = session.helper
        val conversation = Conversation("room@conference.example.com", "Room", Conversation.ConversationType.MUC)
        helper.create(conversation)
        val sender = Contact("alerts@example.com")
        helper.create(sender)
        // The entity's uuid is the value the stored alert is expected to take.
        val entity = Message2("Room 4", sender, Message2.MessageType.ALERT, Date(), java.util.UUID.randomUUID(), conversation)
        // Three of the graph's arguments are null; the test uses only its message deliverers
        // provider.
        val graph = DaggerXmppComponent(session.app, null, null, null, ConfigModule(null))

        // Every registered listener gets the same message; the last argument is true here and
        // false in the silent test.
        graph.messageDeliverersProvider.get().listeners.forEach { it.deliver(capAlert(), sender, conversation, entity, true) }

        // single() fails if delivery stored no alert or more than one.
        val alert = helper.getDao<Dao<Alert, Int>, Alert>(Alert::class.java).queryForAll().single()
        assertEquals("Room 4", alert.body)
        // The CAP severity is Extreme, and the expected priority is HIGH.
        assertEquals(Alert.Priority.HIGH, alert.priority)
        assertEquals(entity.uuid, alert.uuid)
        val parameters = helper.getDao<Dao<AlertParameter, Int>, AlertParameter>(AlertParameter::class.java).queryForAll()
        assertTrue(parameters.any { it.valueName == "vibrate" && it.value == "true" })
        // The careTeam parameter is not kept as a parameter row; it is expected as a
        // CareTeamEntry, whose role comes from careTeamRoles.
        assertTrue(parameters.none { it.valueName == "careTeam" })
        val careTeam = helper.getDao<Dao<CareTeamEntry, Int>, CareTeamEntry>(CareTeamEntry::class.java).queryForAll().single()
        assertEquals("Nurse", careTeam.role)
        val stored = helper.getDao<Dao<Conversation, String>, Conversation>(Conversation::class.java).queryForId(conversation.idAsString)
        assertEquals(alert.id, stored.alert.id)
        // The ttl parameter is "5" and 300000 = 5 × 60 × 1000, so ttl is read as minutes and
        // stored in milliseconds.
        assertEquals(300000L, stored.ttl)
        // The conversation's name "Room" is replaced by the alert's event.
        assertEquals("Code blue", stored.name)
    }

    @Test
    fun aSilentSingleAcceptAlertIsMarkedDisplayed() {
        // Unlike the first test, this one signs in and stores the entity before delivery.
        SignedInSession.signIn()
        val helper = session.helper
        val conversation = Conversation("room@conference.example.com", "Room", Conversation.ConversationType.MUC)
        helper.create(conversation)
        val sender = Contact("alerts@example.com")
        helper.create(sender)
        val entity = Message2("Room 4", sender, Message2.MessageType.ALERT, Date(), java.util.UUID.randomUUID(), conversation)
        helper.create(entity)
        val graph = DaggerXmppComponent(session.app, null, null, null, ConfigModule(null))

        // neither audible nor vibrating, so no one is asked to look at it
        graph.messageDeliverersProvider.get().listeners.forEach { it.deliver(capAlert(""), sender, conversation, entity, false) }

        val me = session.app.localContactServiceProvider.get().localContact
        // The receipt is looked up by the local contact, the entity's uuid and the DISPLAYED
        // stage; only its existence is checked.
        assertNotNull(session.app.readReceiptRepositoryProvider.get().findReadReceipt(me, entity.uuid, app.receipt.ReceiptStage.DISPLAYED))
    }
}
