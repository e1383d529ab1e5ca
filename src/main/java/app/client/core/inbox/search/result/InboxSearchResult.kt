package app.client.core.inbox.search.result

/**
 * Outcome of one inbox or archive search page: how many conversations came back, the page the
 * reply ended on (null when it did not say) and whether more pages follow; or an error.
 */
sealed class InboxSearchResult {
    data class FeedValues(val totalCount: Int, val endIndex: Int?, val hasMore: Boolean) : InboxSearchResult()

    object Error : InboxSearchResult()
}
