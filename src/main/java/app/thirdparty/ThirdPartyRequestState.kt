package app.thirdparty

import q1.a.h.n.b_2

class ThirdPartyRequestState(private val thirdPartyUrlParser: ThirdPartyUrlParser) {
    val requestSubject: b_2<ThirdPartyIncomingRequest> = b_2()
    var currentRequest: ThirdPartyIncomingRequest =
        ThirdPartyIncomingRequest(action = ThirdPartyAction.INVALID)

    init {
        // Publish the initial invalid request
        requestSubject.d(currentRequest)
    }
}
