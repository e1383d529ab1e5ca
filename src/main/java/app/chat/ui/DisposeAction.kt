/*
 * Rx Action that disposes whatever the presenter's disposable property holds at the moment it
 * runs.
 */
package app.chat.ui

class DisposeAction(
    val presenter: ChatFragmentPresenter
) : io.reactivex.rxjava3.functions.Action {

    override fun run() {
        presenter.disposable.dispose()
    }
}
