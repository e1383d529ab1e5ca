package app.conversation.list

import app.alerts.Alert
import app.alerts.Message2
import app.receipt.ReadReceiptState
import io.reactivex.rxjava3.functions.Function

internal class ConversationFilter(
  private val presenter: InboxSelectionSync,
  private val hideDeclined: Boolean,
  private val hideIncoming: Boolean,
  private val hideReadByAll: Boolean,
  private val hideExpired: Boolean,
  private val expiryMillis: Int,
) : Function<ConversationListStateSource.Data, ConversationListStateSource.Data> {

  override fun apply(data: ConversationListStateSource.Data): ConversationListStateSource.Data {
    // The missed call count is taken from the unfiltered list, so hidden rows still count toward
    // the attention badge.
    val missedCallsRequiringAttention = presenter.attentionRequiredConversationCountMapper
        .filterMissedCalls(data.conversationList)
        .size
    // Publishing happens as a side effect on every emission, before filtering.
    presenter.attentionRequiredCountPublisher.subject.onNext(missedCallsRequiringAttention)
    return ConversationListStateSource.Data(
      data.conversationList.filter(this::matches),
      data.occupants,
      data.titleStatus
    )
  }

  // A row is kept when any of the enabled criteria applies to it.
  private fun matches(row: ConversationListQueryRow): Boolean {
    if (hideDeclined) {
      val alertEvent = row.alertEvent
      // Only rows carrying an alert event are judged by their response status.
      if (!alertEvent.isBlank()) {
        if (row.alertStatus == Alert.ResponseStatus.NO_RESPONSE ||
            row.alertStatus == Alert.ResponseStatus.DECLINED) {
          return true
        }
      }
    }
    if (hideIncoming) {
      // An unread incoming message counts only when it also has a body.
      if (row.unreadMessageType in listOf(
          Message2.MessageType.INCOMING, Message2.MessageType.INCOMING_MEDIA, Message2.MessageType.INCOMING_MISSED_CALL,
          Message2.MessageType.INCOMING_DECLINED_CALL, Message2.MessageType.INCOMING_VOICEMAIL,
          Message2.MessageType.INCOMING_PAGE, Message2.MessageType.SYSTEM_INCOMING_CALL,
        ) && row.unreadMessageBody != null) {
        return true
      }
    }
    if (hideReadByAll) {
      val messageType = row.latestMessageMessageType
      if (messageType != null && messageType.isOutgoing()) {
        // last throws NoSuchElementException if the conversation has no outgoing message, even
        // though the latest message is outgoing.
        val outgoingMessage = presenter.chatFragmentModelRepository.getMessageRows(row.id)
            .last { it.type.isOutgoing() }
        // The state is computed from the receipt statuses of the newest outgoing message, with
        // SENT as the starting status and its user count as the total.
        val state = presenter.cumulativeStatusCalculator.calculate(
          outgoingMessage.readReceipts.map { it.status },
          Message2.SendingState.SENT,
          null,
          outgoingMessage.userCount
        )
        when (state) {
          // Rows read by some or all recipients are not matched by this criterion; any other state
          // matches.
          ReadReceiptState.READ_BY_SOME, ReadReceiptState.READ_BY_ALL -> Unit // no-op
          else -> return true
        }
      }
    }
    if (hideExpired) {
      val cutoffDateTime = presenter.systemTimeService.nowZonedDateTime()
          .plusMinutes(-expiryMillis.toLong())
      val time = row.time
      if (time != null && time.isAfter(cutoffDateTime)) {
        return true
      }
    }
    return false
  }
}
