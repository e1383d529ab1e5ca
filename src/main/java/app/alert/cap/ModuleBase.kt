/*
 * Supplies a joined room's conversation listener by unpacking the room's conversation, multi-user
 * chat and id into the listener's constructor, alongside the services passed in.
 */
package app.alert.cap

import app.alerts.DatabaseHelper
import app.conversation.ChatEvent
import app.conversation.ConversationListener
import app.conversation.ConversationRepository
import app.conversation.MessagePacketListener
import app.engage.delivery.DeliveryDateResolver

/**
 * Module of a joined room's graph: builds the room's conversation listener from the room.
 */
class ModuleBase {
    /**
     * Only the room comes from the room's own graph; the other arguments come from the enclosing
     * graph. A new listener is made on each call.
     */
    fun conversationListener(chatEvent: ChatEvent, conversationRepository: ConversationRepository, room: ConversationRoom,
                             messagePacketListener: MessagePacketListener, messageReader: DeliveryDateResolver,
                             helper: DatabaseHelper): ConversationListener =
            ConversationListener(chatEvent, conversationRepository, room.conversation, messagePacketListener, messageReader,
                    room.multiUserChat, helper, room.id)
}
