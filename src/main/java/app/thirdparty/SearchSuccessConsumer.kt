/*
 * Hands the found search ids to the presenter's startChat, together with the request's patient and
 * its success callback URL.
 */
package app.thirdparty

import io.reactivex.rxjava3.functions.Consumer

class SearchSuccessConsumer(
    private val presenter: ThirdPartyIncomingPresenter,
    private val request: ThirdPartyIncomingRequest
) : Consumer<List<String>> {
    override fun accept(result: List<String>) {
        presenter.startChat(result, request.patient, request.successCallbackURL)
    }
}
