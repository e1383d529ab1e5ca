/*
 * Replays the latest multi-select event to each new subscriber, starting with NONE until the first
 * post.
 */
package app.chat.multiselect

import io.reactivex.rxjava3.subjects.BehaviorSubject

class MultiSelectEventBus {
    val events: BehaviorSubject<MultiSelectEvent2> = BehaviorSubject.create()

    init {
        events.onNext(MultiSelectEvent2(MultiSelectEvent.NONE))
    }

    fun post(multiSelectEvent: MultiSelectEvent) {
        events.onNext(MultiSelectEvent2(multiSelectEvent))
    }
}
