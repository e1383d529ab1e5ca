package app.conversation.list

class MissedDeclinedCallsList(
) {
    /**
     * LinkedHashMap keeps insertion order. Only emptiness is read by the comparator.
     */
    var entries: LinkedHashMap<MissedDeclinedCallLogObject, String> = LinkedHashMap()

    fun isEmpty() = entries.isEmpty()
}
