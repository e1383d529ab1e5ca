package app.chat.data

/**
 * Compares message rows by their received date.
 */
class ReceivedTimeComparator : Comparator<MessageRows.MessageRow> {
    /**
     * Ascending by received time; equal times compare as 0.
     */
    override fun compare(lhs: MessageRows.MessageRow, rhs: MessageRows.MessageRow): Int = compareValues(lhs.received, rhs.received)
}
