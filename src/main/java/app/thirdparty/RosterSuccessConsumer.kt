package app.thirdparty

import q1.a.h.e.f

class RosterSuccessConsumer(
    private val presenter: ThirdPartyIncomingPresenter,
    private val request: ThirdPartyIncomingRequest
) : f<List<String>> {
    override fun accept(result: List<String>) {
        presenter.startChat(result, request.patient, request.successCallbackURL)
    }
}
