package app.inbox.search

import com.syvario.uc.inbox.search.ui.InboxSearchActivity
import q1.a.h.e.f

/**
 * Stores the latest term on the activity; null is accepted and stored as given.
 */
class SearchTermSetter(val activity: InboxSearchActivity) : f<String?> {
    override fun accept(term: String?) {
        activity.searchTerm = term
    }
}
