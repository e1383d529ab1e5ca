/*
 * Rx action that calls dismiss on the presenter's view when run.
 */
package app.chat.ui

internal class ViewRefreshRunnable(private val presenter: ChatActivityPresenter) : io.reactivex.rxjava3.functions.Action {
    override fun run() {
        presenter.view.dismiss()
    }

}
