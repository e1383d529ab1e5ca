/*
 * Publishes pick states; a PublishSubject delivers only the states sent after a subscriber joins.
 */
package app.coverage

import javax.inject.Singleton
import io.reactivex.rxjava3.subjects.PublishSubject

@Singleton
class CoverageSelectionState {
    val selectionState = PublishSubject.create<PickState>()

    init {
        selectionState.onNext(PickState.NONE)
    }

    fun markPicked() { selectionState.onNext(PickState.PICKED) }
}
