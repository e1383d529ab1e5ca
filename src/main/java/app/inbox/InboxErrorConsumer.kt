/*
 * Logs a stream error at debug level through the presenter's logger, casting the received item to
 * Throwable.
 */
package app.inbox

import io.reactivex.rxjava3.functions.Consumer

internal class InboxErrorConsumer<T>(val presenter: InboxPresenter) : Consumer<T> {
    override fun accept(t: T) {
        presenter.log.debug("InboxPresenter", "Error while getting messages", t as Throwable)
    }
}
