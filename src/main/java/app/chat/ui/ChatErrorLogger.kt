package app.chat.ui

/**
 * Logs stream errors under the presenter tag.
 */
internal class ChatErrorLogger(private val presenter: ChatActivityPresenter) : q1.a.h.e.f<Throwable> {
    override fun accept(e: Throwable) {
        presenter.log.error("ChatActivityPresenter", "Error", e)
    }

}
