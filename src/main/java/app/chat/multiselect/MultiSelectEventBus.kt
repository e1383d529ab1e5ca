package app.chat.multiselect

import q1.a.h.n.a

class MultiSelectEventBus {
    /**
     * Seeded with a NONE event in init, so a subscriber arriving before any post still receives a
     * value.
     */
    val events: a<MultiSelectEvent2> = a.u0()

    init {
        events.d(MultiSelectEvent2(MultiSelectEvent.NONE))
    }

    fun post(multiSelectEvent: MultiSelectEvent) {
        events.d(MultiSelectEvent2(multiSelectEvent))
    }
}
