/*
 * Rx error consumer that logs each throwable through the presenter's logger under the tag
 * "ChatActivityPresenter".
 */
package app.chat.ui

internal class ChatErrorLogger(private val presenter: ChatActivityPresenter) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(e: Throwable) {
        presenter.logger.error("ChatActivityPresenter", "Error", e)
    }

}
