/*
 * Ends multi-select when a stream emits: it posts a FINISH event on the presenter's event bus,
 * then closes the action mode.
 */
package app.inbox

import app.chat.multiselect.MultiSelectCabController
import app.chat.multiselect.MultiSelectEvent
import app.chat.multiselect.MultiSelectEvent2
import io.reactivex.rxjava3.functions.Consumer

internal class MultiSelectFinishConsumer<T>(val presenter: InboxPresenter) : Consumer<T> {
    override fun accept(t: T) {
        presenter.multiSelectCab.apply {
            presenter.eventBusWrapper.post(MultiSelectEvent2(MultiSelectEvent.FINISH))
            closeActionMode()
            // The shared static reference is cleared after closing, so no stale mode stays stored.
            MultiSelectCabController.actionMode = null
        }
    }
}
