package app.chat.data

/**
 * Compares message rows by their received date.
 */
class ReceivedTimeComparator : Comparator<ConversationMessageRepository.Row> {
    /**
     * Ascending by received time; equal times compare as 0.
     */
    override fun compare(lhs: ConversationMessageRepository.Row, rhs: ConversationMessageRepository.Row): Int = compareValues(lhs.received, rhs.received)
}
