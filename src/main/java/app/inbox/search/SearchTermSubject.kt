package app.inbox.search

import q1.a.h.n.b_2

class SearchTermSubject {
    /**
     * Emits the non empty search terms published by the presenter.
     */
    val subject = b_2<String>()
}
