/*
 * Folds title-status rows into one read status per conversation id, visiting rows in list order. A
 * high-priority mass-alert row with an alert status sets UNREAD. Otherwise the first row seen for
 * a conversation sets the starting value, and later rows may replace it. A null value still counts
 * as present in the map.
 */
package app.inbox

import app.alerts.Alert
import app.alerts.Conversation
import app.alerts.Message2
import app.calllog.CallLogTag
import app.chat.multiselect.ReadStatus
import io.reactivex.rxjava3.functions.Function

internal class ReadStatusMapper(private val repositories: ConversationRepositories) :
    Function<List<ConversationTitleStatusRepository.Row>, Map<String, ReadStatus?>> {


    override fun apply(rows: List<ConversationTitleStatusRepository.Row>): Map<String, ReadStatus?> {
        val mapOfConversationIdAndStatus = HashMap<String, ReadStatus?>()
        rows.forEach {
            // Applies to any row, not only the first, so it overrides an earlier READ; both when
            // arms store UNREAD.
            if (it.alertStatus != null && it.alertPriority == Alert.Priority.HIGH && it.conversationType == Conversation.ConversationType.MASS_ALERT) {

                when (mapOfConversationIdAndStatus.containsKey(it.conversationId)) {

                    false -> mapOfConversationIdAndStatus[it.conversationId] = ReadStatus.UNREAD
                    else -> mapOfConversationIdAndStatus[it.conversationId] = ReadStatus.UNREAD
                }
            } else {
                when (mapOfConversationIdAndStatus.containsKey(it.conversationId)) {
                    false -> {
                        // The first row counts as read if the local user sent it, the affiliation
                        // is OWNER, or its alert status is in this list; a null alertStatus is not
                        // in it, so such a row needs one of the first two.
                        val to = listOf(Alert.ResponseStatus.ACCEPTED, Alert.ResponseStatus.ACCEPTED_AND_CALLED, Alert.ResponseStatus.DECLINED,
                                Alert.ResponseStatus.MCR_RESPONDED, Alert.ResponseStatus.CANCELED,
                                Alert.ResponseStatus.RESUMED)
                        val isStatusPresent = when {
                            it.from != repositories.localContactService.bareJid && it.affiliation != Conversation.Affiliation.OWNER
                                    && it.alertStatus !in to -> false
                            else -> true
                        }

                        when {
                            isStatusPresent -> mapOfConversationIdAndStatus[it.conversationId] = ReadStatus.READ
                            // Otherwise a completed incoming-call system row keeps its own status,
                            // other system or presence rows store null, and everything else stores
                            // the row status.
                            it.messageType == Message2.MessageType.SYSTEM_INCOMING_CALL && it.callLogType == CallLogTag.CallType.COMPLETED ->
                                mapOfConversationIdAndStatus[it.conversationId] =
                                        it.status

                            it.messageType?.isSystemMessage() == true
                                    || it.messageType?.isPresenceChange() == true -> mapOfConversationIdAndStatus[it.conversationId] = null
                            else -> mapOfConversationIdAndStatus[it.conversationId] = it.status

                        }
                    }
                    else -> {
                        // Later rows: a null status changes nothing, a READ entry is kept, and any
                        // other entry, null included, is replaced; e.g. rows [presence change,
                        // UNREAD message] give null, then UNREAD.
                        if (it.status != null) {
                            if (mapOfConversationIdAndStatus[it.conversationId] == ReadStatus.READ) {
                                mapOfConversationIdAndStatus[it.conversationId] = ReadStatus.READ
                            } else {
                                mapOfConversationIdAndStatus[it.conversationId] = it.status
                            }
                        }
                    }
                }
            }
        }
        return mapOfConversationIdAndStatus
    }
}
