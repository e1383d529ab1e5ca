package app.chat.ui

/**
 * Closes the chat view when the stream completes.
 */
internal class ViewRefreshRunnable(private val presenter: ChatActivityPresenter) : q1.a.h.e.a {
    override fun run() {
        presenter.view.dismiss()
    }

}
