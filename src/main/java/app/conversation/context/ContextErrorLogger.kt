/*
 * Logs errors from the presenter's context display stream under the presenter's tag; by the time
 * it runs, RxJava has ended that stream.
 */
package app.conversation.context

import io.reactivex.rxjava3.functions.Consumer

internal class ContextErrorLogger(private val presenter: ConversationContextPresenter2) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        presenter.log.error("ConversationContextFragmentPresenter", e.message, e)
    }

}
