package app.conversation.search

/**
 * The search result group.
 */
enum class ResultGroup {
    /**
     * Recent categories come from the "recent" element, past ones from the "past" element.
     */
    RECENT,
    PAST
}
