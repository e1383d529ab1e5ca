/*
 * Builds stanzas with ChatCreator's buildMessage for a one-on-one and a group conversation and
 * inspects their type, address, body and acknowledgement extension. The third argument decides
 * whether that extension is attached.
 */
package app.chat.message

import app.alerts.Conversation
import app.telsanor.AcknowledgeableExtension
import org.jivesoftware.smack.packet.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Outgoing message stanzas built from a conversation. */
class ChatCreatorTest {

    /**
     * Constructed with null, which both message paths below accept.
     */
    private val creator = ChatCreator(null)

    @Test
    fun oneOnOneTextIsAChatMessageToThePeer() {
        val conversation = Conversation("bob@example.com", "Bob", Conversation.ConversationType.ONE_ON_ONE)

        val message = creator.buildMessage(conversation, "hello", false)

        assertEquals(Message.Type.chat, message.type)
        assertEquals("bob@example.com", message.to)
        assertEquals("hello", message.body)
        // Without the flag, no element with the acknowledgement extension's name and namespace is
        // present.
        assertNull(message.getExtension(AcknowledgeableExtension().elementName, AcknowledgeableExtension().namespace))
    }

    @Test
    fun roomTextIsGroupchatAndAsksForAcknowledgement() {
        val conversation = Conversation("room@conference.example.com", "Room", Conversation.ConversationType.MUC)

        val message = creator.buildMessage(conversation, "please confirm", true)

        assertEquals(Message.Type.groupchat, message.type)
        assertEquals("please confirm", message.body)
        // With the flag, the extension's serialized XML must appear verbatim within the stanza's
        // XML.
        assertTrue(message.toXML().contains(AcknowledgeableExtension().toXML()))
    }
}
