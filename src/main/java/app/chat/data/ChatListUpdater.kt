/*
 * Turns a pair of message rows and a room-occupied flag into the list to display. It adds a
 * TAP_TO_ADD_USER prompt after each PRESENCE_LEFT row whose participant has not come back, but
 * only in an unlocked, non-members-only, non-mass-alert room that the current user created. The
 * input rows are copied first, so the caller's collection is not changed. The copied list is
 * sorted only when that room check passes.
 */
package app.chat.data

import app.alerts.Conversation
import app.alerts.Message2
import io.reactivex.rxjava3.functions.Function

internal class ChatListUpdater(
    private val dependencies: ChatFragmentDependencies,
    private val conversationId: String
) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        // Unchecked cast: the input must be a Pair of a row collection and a Boolean, such as
        // CombineToPair emits; anything else throws ClassCastException.
        val (messageRowList, isOccupied) = o as Pair<Collection<ConversationMessageRepository.MessageRow>, Boolean>
        val messageRows = messageRowList.toMutableList()
        val conversation = dependencies.conversationRepository.findConversation(conversationId)
        val messageRowsForPresenceLeft = messageRows.filter {
            it.type == Message2.MessageType.PRESENCE_LEFT
        }.toMutableList()
        // With no conversation or no departures, the copied rows are returned unchanged in input
        // order.
        if (conversation != null && messageRowsForPresenceLeft.isNotEmpty()) {
            val isLockedRoom = conversation.isLockedRoom
            val isMassAlert = conversation.conversationType == Conversation.ConversationType.MASS_ALERT
            val isExpired = conversation.isExpired
            val amIRoomCreator = conversation.role.isCreator()
            val isMembersOnlyRoom = conversation.isMembersOnly
            val messagePresenceJoined =
                messageRows.filter { it.type in listOf(Message2.MessageType.PRESENCE_JOINED, Message2.MessageType.ADDED) }
                    .toMutableList()
            if (!isLockedRoom && !isMassAlert && amIRoomCreator && !isMembersOnlyRoom) {
                // A participant who left and did not join again later gets a "tap to add" row right after leaving
                messageRowsForPresenceLeft.forEach { messageRow ->
                    val addUserBarForThisRow = messagePresenceJoined.filter {
                        // Only a later row for the same jid counts. A leave at 1000 and a rejoin
                        // at 2000 suppress the prompt, while a PRESENCE_JOINED or ADDED row at
                        // 900, or at exactly 1000, does not, and the prompt gets time 1001.
                        it.jid == messageRow.jid && it.receivedDate > messageRow.receivedDate
                    }.isNullOrEmpty()
                    if (addUserBarForThisRow) {
                        // The received time plus one millisecond sorts the prompt directly after
                        // its departure row. The prompt is tappable only while the room is
                        // occupied and not expired.
                        messageRows.add(
                            messageRow.copy(
                                receivedDate = messageRow.receivedDate + 1,
                                type = Message2.MessageType.TAP_TO_ADD_USER,
                                conversationId = conversation.idAsString,
                                tapEnabled = isOccupied && !isExpired
                            )
                        )
                    }
                }
                if (messageRows.count() > 1) {
                    messageRows.sortWith(ReceivedTimeComparator())
                }
            }
        }
        return messageRows
    }

}
