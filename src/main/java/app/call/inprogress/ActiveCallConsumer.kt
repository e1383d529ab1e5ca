/*
 * Refreshes the presenter's call view on each emission, expecting the emitted item to be a
 * Conversation.
 */
package app.call.inprogress

import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Consumer

class ActiveCallConsumer(private val presenter: CallInProgressPresenter) : Consumer<Any> {
    override fun accept(o: Any) {
        val conversation = o as Conversation
        presenter.refreshCallView()
    }
}
