/*
 * Holds a URL parser, a subject for publishing incoming requests, and a mutable current request
 * that starts as an INVALID request with no parameters.
 */
package app.thirdparty

import io.reactivex.rxjava3.subjects.PublishSubject

class ThirdPartyRequestState(val thirdPartyUrlParser: ThirdPartyUrlParser) {
    /**
     * A PublishSubject hands each request only to observers subscribed at that moment.
     */
    val requestSubject: PublishSubject<ThirdPartyIncomingRequest> = PublishSubject.create()
    var currentRequest: ThirdPartyIncomingRequest =
        ThirdPartyIncomingRequest(action = ThirdPartyAction.INVALID)

    init {
        // Publish the initial invalid request
        requestSubject.onNext(currentRequest)
    }
}
