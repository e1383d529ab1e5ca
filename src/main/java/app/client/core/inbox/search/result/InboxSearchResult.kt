package app.client.core.inbox.search.result

import app.inbox.model.InboxEntry

/**
 * Outcome of one inbox or archive search page: how many conversations came back, the page the
 * reply ended on (null when it did not say), whether more pages follow and the entries; or no feed
 * at all (an error).
 */
sealed class InboxSearchResult {
    data class FeedValues(val totalCount: Int, val endIndex: Int?, val hasMore: Boolean,
                          val items: List<InboxEntry> = emptyList()) : InboxSearchResult() {
        /** The search screen reads the reply's page under this name. */
        val page: Int? get() = endIndex
    }

    /** No feed came back; the search screen shows its failure text for it. */
    sealed class FeedEmpty : InboxSearchResult()

    object Error : FeedEmpty()
}
