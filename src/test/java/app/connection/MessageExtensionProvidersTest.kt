/*
 * Builds each message stanza from literal XML and runs it through Smack's message parser, which
 * hands every child element to whichever extension provider is registered for its name and
 * namespace. The typed extensions that come back are then checked. The providers are registered
 * only once the signed-in session graph has built its connection, so every `parse` call must come
 * after that step.
 */
package app.connection

import app.patient.tag.PatientTag
import app.patient.tag.SystemMessage
import app.telsanor.AcknowledgeableExtension
import app.xmpp.context.PatientContextPacketExtension
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.util.PacketParserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The message extensions that the connection's providers read: a system message (its action, a
 * child overriding the attribute, the patient it names), the conversation's patient context and the
 * read-marker request; an extension that does not parse is dropped and the message kept.
 */
@RunWith(RobolectricTestRunner::class)
class MessageExtensionProvidersTest {

    /**
     * Only messages pass through here, so the cast is always to Message; the parser is already
     * positioned on the root `message` element.
     */
    private fun parse(xml: String): Message {
        val parser = parserAt(xml)
        return PacketParserUtils.parseMessage(parser) as Message
    }

    /**
     * singleOrNull gives null both when no extension of type T is present and when there are two
     * or more, so the assertions below also fail on a duplicate.
     */
    private inline fun <reified T> Message.extension(): T? = extensions.filterIsInstance<T>().singleOrNull()

    @Test
    fun readsTheServersMessageExtensions() {
        // The session graph's connection registers the providers, as at sign-in.
        SignedInSession.start().connection()

        // The `patient` child sits inside `sysmsg`, while `acknowledgeable` is a sibling of
        // `sysmsg`; both must be read from the same stanza.
        val declined = parse("<message id='m1'><body>Declined</body><sysmsg xmlns='http://ext-inc.com/engage/1.0' action='declined'>" +
            "<patient from='ann@example.org' jid='p1@patients.example.org'>Pat Doe</patient></sysmsg>" +
            "<acknowledgeable xmlns='urn:xmpp:chat-markers:0'/></message>")
        val system = declined.extension<SystemMessage>()!!
        assertEquals(SystemMessage.Action.DECLINE, system.action)
        assertEquals(PatientTag("ann@example.org", "p1@patients.example.org", "Pat Doe"), system.patientTag)
        assertTrue(declined.extension<AcknowledgeableExtension>() != null)

        // The `action` attribute says declined, but the `accept` child wins, so the action becomes
        // ACCEPT and the child's jid is kept.
        val accepted = parse("<message id='m2'><sysmsg xmlns='http://ext-inc.com/engage/1.0' action='declined'>" +
            "<accept jid='bob@example.org'/></sysmsg></message>").extension<SystemMessage>()!!
        assertEquals(SystemMessage.Action.ACCEPT, accepted.action)
        assertEquals("bob@example.org", accepted.jid)
        // The children after an accept are read too: here the patient it names.
        val acceptedForPatient = parse("<message id='m5'><sysmsg xmlns='http://ext-inc.com/engage/1.0'><accept jid='bob@example.org'/>" +
            "<patient from='ann@example.org' jid='p1@patients.example.org'>Pat Doe</patient></sysmsg></message>").extension<SystemMessage>()!!
        assertEquals(SystemMessage.Action.ACCEPT, acceptedForPatient.action)
        assertEquals(PatientTag("ann@example.org", "p1@patients.example.org", "Pat Doe"), acceptedForPatient.patientTag)

        val context = parse("<message id='m3'><context xmlns='vcra:xmpp:context:0'>" +
            "<patient xmlns='vcra:xmpp:context:patient:0' jid='p1@patients.example.org'><mrn>12345</mrn><roomNumber>4B</roomNumber>" +
            "<unknown><x/></unknown></patient></context></message>").extension<PatientContextPacketExtension>()!!
        // The `unknown` element and its nested `x` are skipped without breaking the fields read
        // before them.
        assertEquals("p1@patients.example.org", context.jid)
        assertEquals("12345", context.mrn)
        assertEquals("4B", context.room)
        // `pillowNumber` has no element in the stanza and reads as an empty string, not null.
        assertEquals("", context.pillowNumber)

        // The context's only child is in a foreign namespace, so the context extension fails to
        // parse.
        val broken = parse("<message id='m4'><body>Hi</body><context xmlns='vcra:xmpp:context:0'>" +
            "<place xmlns='other'/></context></message>")
        // The body is still read, which shows that the failure drops only that extension and not
        // the whole message.
        assertEquals("Hi", broken.body)
        assertNull(broken.extension<PatientContextPacketExtension>())
    }
}
