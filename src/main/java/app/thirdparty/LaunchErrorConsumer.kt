package app.thirdparty

import q1.a.h.e.f

class LaunchErrorConsumer(private val presenter: ThirdPartyIncomingPresenter) : f<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.log.error("ThirdPartyIncomingPresenter", "Error launching callback URL")
    }
}
