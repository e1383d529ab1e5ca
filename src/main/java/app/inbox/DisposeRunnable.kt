/*
 * Completion action that disposes the presenter's shared subscription when it runs.
 */
package app.inbox

import io.reactivex.rxjava3.functions.Action

class DisposeRunnable(private val presenter: InboxPresenter) : Action {

    override fun run() {
        presenter.subscription.dispose()
    }
}
