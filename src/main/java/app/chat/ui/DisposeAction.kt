package app.chat.ui

class DisposeAction(
    val presenter: ChatFragmentPresenter
) : q1.a.h.e.a {

    /**
     * Disposes whatever disposable the presenter currently holds when this runs.
     */
    override fun run() {
        presenter.disposable.dispose()
    }
}
