/*
 * Holds a parsed search response as an IQ: either a page of inbox entries with its page number and
 * more flag, or the overview categories.
 */
package app.conversation.search

import app.inbox.model.InboxEntry
import app.inbox.model.OverviewItem
import org.jivesoftware.smack.packet.IQ
/**
 * The inbox search result.
 */
internal sealed class SearchResult : IQ() {
    class ItemsResult(
            val items: List<InboxEntry>,
            val page: Int?,
            val more: Boolean
    ) : SearchResult()

    class CategoriesResult(
            val items: List<OverviewItem>
    ) : SearchResult()

    /**
     * Has no child XML of its own; the parsed data lives in the fields.
     */
    override fun getChildElementXML(): String? {
        return null
    }
}
