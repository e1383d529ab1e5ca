/*
 * Error handler that disposes the presenter's shared subscription, whatever the throwable is.
 */
package app.inbox

import io.reactivex.rxjava3.functions.Consumer

class DisposeOnErrorConsumer(private val presenter: InboxPresenter) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        presenter.subscription.dispose()
    }
}
