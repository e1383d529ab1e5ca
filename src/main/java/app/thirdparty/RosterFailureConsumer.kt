/*
 * When the roster lookup fails, the presenter finishes with a false result and the request's error
 * callback URL, and the error itself is ignored.
 */
package app.thirdparty

import io.reactivex.rxjava3.functions.Consumer

class RosterFailureConsumer(
    private val presenter: ThirdPartyIncomingPresenter,
    private val request: ThirdPartyIncomingRequest
) : Consumer<Throwable> {
    override fun accept(err: Throwable) {
        presenter.finishWithResult(false, request.errorCallbackURL)
    }
}
