/*
 * Finishes the presenter's view first and only then disposes the presenter's subscription.
 */
package app.thirdparty

import io.reactivex.rxjava3.functions.Action

class FinishAndDisposeTask(private val presenter: ThirdPartyIncomingPresenter) : Action {
    override fun run() {
        presenter.view.finish()
        presenter.subscription.dispose()
    }
}
