/*
 * Pushes each emitted String to the presenter's call view as the caller name.
 */
package app.call.inprogress

import io.reactivex.rxjava3.functions.Consumer

class StringUpdateConsumer(private val presenter: CallInProgressPresenter) : Consumer<Any> {
    override fun accept(o: Any) {
        val s = o as String
        presenter.callView.setCallerName(s)
    }
}
