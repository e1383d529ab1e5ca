/*
 * Lists the request types with the lowercase value sent as the query's type attribute.
 */
package app.conversation.search

internal enum class SearchRequestType(private val string: String) {
    INBOX("inbox"),
    OVERVIEW("overview"),
    ARCHIVE("archive"),
    PATIENT("patient");

    override fun toString() = string
}
