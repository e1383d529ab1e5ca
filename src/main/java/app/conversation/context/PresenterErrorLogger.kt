/*
 * Logs failures of the one-on-one subject update in saveSubject, under the same tag as the display
 * stream's logger.
 */
package app.conversation.context

import io.reactivex.rxjava3.functions.Consumer

internal class PresenterErrorLogger(private val presenter: ConversationContextPresenter2) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        presenter.log.error("ConversationContextFragmentPresenter", e.message, e)
    }

}
