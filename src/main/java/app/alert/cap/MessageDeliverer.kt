package app.alert.cap

import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Message2
import org.jivesoftware.smack.packet.Message

/**
 * Told about each message packet once it has been stored: the sender, its conversation, the stored
 * message and whether the message is new.
 */
interface MessageDeliverer {
    fun deliver(packet: Message, contact: Contact, conversation: Conversation, entity: Message2, isNewMessage: Boolean)
}
