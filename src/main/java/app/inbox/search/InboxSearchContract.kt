/*
 * Actions the inbox search screen calls on its presenter, which InboxSearchPresenter implements:
 * starting and stopping a search, resetting paging, clearing selection and reporting cancellation.
 */
package app.inbox.search

import app.conversation.search.SearchCategory
import io.reactivex.rxjava3.core.Observable

interface InboxSearchContract {
    fun stopSearch()

    fun resetPaging()

    fun search(
        category: SearchCategory?,
        validateLength: Boolean,
        characterObservable: Observable<CharSequence>
    )

    fun clearSelection()

    fun onSearchCanceled()

}
