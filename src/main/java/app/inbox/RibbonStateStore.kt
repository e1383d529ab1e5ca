package app.inbox

import q1.a.h.b.s
import q1.a.h.n.a

class RibbonStateStore {

    /**
     * Starts with IDLE emitted in init, so new observers first see IDLE.
     */
    private val subject: a<ScrollState> = a.u0()

    init {
        subject.d(ScrollState.IDLE)
    }

    fun observeState(): s<ScrollState> {
        return subject
    }

}
