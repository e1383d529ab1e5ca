/*
 * Adds a NO_OTHER_PARTICIPANTS marker row to a conversation's message rows when the conversation
 * is a room that is not locked, not a mass alert, not one-on-one, and has exactly one participant.
 * The marker copies the first row under RankComparator(0), with its received date set two later
 * and a fresh UUID, and the list is then re-sorted with RankComparator(1). The passed list is
 * modified in place, and an immutable copy is returned.
 */
package app.chat.data

import app.alerts.Conversation
import app.alerts.Message2
import io.reactivex.rxjava3.functions.Function
import java.util.UUID
import unnamed.RankComparator

/**
 * Insert No Other Participants message into chat conversation.
 */
internal class NoOtherParticipantsInserter(private val state: ChatFragmentDependencies,
                                  private val conversationId: String) : Function<MutableList<ConversationMessageRepository.MessageRow>, List<ConversationMessageRepository.MessageRow>> {

    override fun apply(rows: MutableList<ConversationMessageRepository.MessageRow>): List<ConversationMessageRepository.MessageRow> {
        // If no conversation is found for conversationId, the rows are returned unchanged.
        val selectedConversationFromNotificationIntent = state.conversationRepository.getConversation(conversationId)

        val nonVoicemailOrCallLogMessages = rows.sortedWith(RankComparator(0))

        selectedConversationFromNotificationIntent?.let{ conversation ->

            val isLockedRoom = conversation.isLockedRoom()
            val isMassAlert = conversation.conversationType == Conversation.ConversationType.MASS_ALERT
            val isOneOnOne = conversation.conversationType == Conversation.ConversationType.ONE_ON_ONE
        
            val participantCount = state.conversationRepository.getParticipants(conversation).size
        
            if (!isLockedRoom && !isMassAlert && !isOneOnOne && participantCount <= 1) {
                // Zero participants passes the check above but matches no branch, so nothing is
                // inserted.
                when(participantCount){
                    1 -> if(!nonVoicemailOrCallLogMessages.isNullOrEmpty()) {
                        rows.add(nonVoicemailOrCallLogMessages.first().copy(receivedDate = nonVoicemailOrCallLogMessages.first().receivedDate.plus(2), type = Message2.MessageType.NO_OTHER_PARTICIPANTS, uuid = UUID.randomUUID()))
    
                        // Sort with the latest message first
                        if (rows.size > 1) {
                            rows.sortWith(RankComparator(1))
                        }
                    }
                }
            }
                
        }

        return rows.toList()
    }
}
