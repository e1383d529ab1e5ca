/*
 * Holds the latest ribbon ScrollState, starting at IDLE, and replays it to each new subscriber
 * before any later updates.
 */
package app.inbox

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class RibbonStateStore {

    private val subject: BehaviorSubject<ScrollState> = BehaviorSubject.create()

    init {
        subject.onNext(ScrollState.IDLE)
    }

    fun publish(state: ScrollState) {
        subject.onNext(state)
    }

    fun observeState(): Observable<ScrollState> {
        return subject
    }

}
