package app.thirdparty

import q1.a.h.e.f

class CareTeamFailureConsumer(
    private val presenter: ThirdPartyIncomingPresenter,
    private val request: ThirdPartyIncomingRequest
) : f<Throwable> {
    override fun accept(err: Throwable) {
        presenter.finishWithResult(false, request.errorCallbackURL)
    }
}
