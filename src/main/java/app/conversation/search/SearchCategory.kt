/*
 * Maps each search category to the wire string used in requests and responses and to the result
 * group it belongs to.
 */
package app.conversation.search

/**
 * The search categories.
 */
enum class SearchCategory(
        val string: String,
        val group: ResultGroup
) {
    RECENT_UNREAD("unacc-unread", ResultGroup.RECENT),
    RECENT_READ("read", ResultGroup.RECENT),
    PAST_UNREAD("p-unacc-unread", ResultGroup.PAST),
    PAST_READ("p-read", ResultGroup.PAST);

    companion object {
        /**
         * Returns null for a null or unrecognised string; for example "p-read" gives PAST_READ,
         * while "past" gives null.
         */
        fun fromString(string: String?): SearchCategory? = values().firstOrNull { it.string == string }
    }
}
