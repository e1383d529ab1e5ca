/*
 * Holds a PublishSubject, which only delivers terms pushed after a subscriber subscribes.
 */
package app.inbox.search

import io.reactivex.rxjava3.subjects.PublishSubject

class SearchTermSubject {
    val subject = PublishSubject.create<String>()
}
