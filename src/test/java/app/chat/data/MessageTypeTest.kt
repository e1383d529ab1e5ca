/*
 * Runs fromAlertType over every stored type first. It then checks that group voicemail shares the
 * incoming voicemail row, that missed calls and pages become generic system rows, and that list
 * markers and media keep their matching types.
 */
package app.chat.data

import app.alerts.Message2
import org.junit.Assert.assertEquals
import org.junit.Test

/** Stored message types mapped onto the chat list's display types. */
class MessageTypeTest {

    @Test
    fun everyStoredTypeHasADisplayType() {
        for (type in Message2.MessageType.values()) {
            // The result is unused. The test fails only if the mapping throws for some stored
            // type, so an enum value added without a mapping shows up here.
            MessageType.fromAlertType(type)
        }
    }

    @Test
    fun voicemailsAndListRowsKeepTheirOwnTypes() {
        assertEquals(MessageType.INCOMING_VOICEMAIL, MessageType.fromAlertType(Message2.MessageType.INCOMING_VOICEMAIL))
        // Group voicemails use the same row type as direct ones.
        assertEquals(MessageType.INCOMING_VOICEMAIL, MessageType.fromAlertType(Message2.MessageType.INCOMING_GROUP_VOICEMAIL))
        assertEquals(MessageType.NO_OTHER_PARTICIPANT, MessageType.fromAlertType(Message2.MessageType.NO_OTHER_PARTICIPANTS))
        assertEquals(MessageType.NEW_MESSAGE_BAR, MessageType.fromAlertType(Message2.MessageType.NEW_MESSAGE_BAR))
        assertEquals(MessageType.SYSTEM_DELIVERY_TIMEOUT, MessageType.fromAlertType(Message2.MessageType.SYSTEM_DELIVERY_TIMEOUT))
    }

    @Test
    fun callEventsAreSystemRows() {
        assertEquals(MessageType.SYSTEM, MessageType.fromAlertType(Message2.MessageType.INCOMING_MISSED_CALL))
        assertEquals(MessageType.SYSTEM, MessageType.fromAlertType(Message2.MessageType.PARTICIPANT_PAGE))
        assertEquals(MessageType.OUTGOING_MEDIA, MessageType.fromAlertType(Message2.MessageType.OUTGOING_MEDIA))
    }
}
