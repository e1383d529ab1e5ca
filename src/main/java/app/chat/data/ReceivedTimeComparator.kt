package app.chat.data

/**
 * Compares message rows by their received date.
 */
class ReceivedTimeComparator : Comparator<ConversationMessageRepository.MessageRow> {
    /**
     * Ascending by received time; equal times compare as 0.
     */
    override fun compare(lhs: ConversationMessageRepository.MessageRow, rhs: ConversationMessageRepository.MessageRow): Int = compareValues(lhs.receivedDate, rhs.receivedDate)
}
