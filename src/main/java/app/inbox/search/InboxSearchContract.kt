package app.inbox.search

import app.conversation.search.SearchCategory
import q1.a.h.b.s

interface InboxSearchContract {
    fun stopSearch()

    /**
     * Resets the page counters without cancelling the running search, unlike stopSearch.
     */
    fun resetPaging()

    fun search(
        category: SearchCategory?,
        validateLength: Boolean,
        characterObservable: s<CharSequence>
    )

    fun clearSelection()

    fun onSearchCanceled()

}
