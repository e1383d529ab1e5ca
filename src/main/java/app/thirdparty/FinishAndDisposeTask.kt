package app.thirdparty

import q1.a.h.e.a

class FinishAndDisposeTask(private val presenter: ThirdPartyIncomingPresenter) : a {
    override fun run() {
        presenter.view.finish()
        presenter.subscription.dispose()
    }
}
