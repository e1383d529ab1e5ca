/*
 * Consumer that stores each received term, null included, in the activity's searchTerm.
 */
package app.inbox.search

import com.syvario.uc.inbox.search.ui.InboxSearchActivity
import io.reactivex.rxjava3.functions.Consumer
class SearchTermSetter(val activity: InboxSearchActivity) : Consumer<String?> {
    override fun accept(term: String?) {
        activity.searchTerm = term
    }
}
