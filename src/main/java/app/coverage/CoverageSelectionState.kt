package app.coverage

import javax.inject.Singleton
import q1.a.h.n.b_2

@Singleton
class CoverageSelectionState {
    /**
     * Starts at NONE. markPicked moves it to PICKED, and no method here resets it.
     */
    val selectionState = b_2<PickState>()

    init {
        selectionState.d(PickState.NONE)
    }

    fun markPicked() { selectionState.d(PickState.PICKED) }
}
