package app.callforwarding.ui

import app.callforwarding.CallForwardingActiveWhen
import app.callforwarding.CallForwardingType

/**
 * Holds the forwarding type and forwarding-when selections shared between the action handler and the presenter.
 * Both selections start at NONE.
 */
class CallForwardingActionManager {
    /**
     * Starts at NONE, so the combiner emits the stored setting unchanged until the user picks
     * something.
     */
    val forwardingTypeSubject: q1.a.h.n.c<CallForwardingType> = q1.a.h.n.c.u0()
    val forwardingWhenSubject: q1.a.h.n.c<CallForwardingActiveWhen> = q1.a.h.n.c.u0()

    init {
        forwardingTypeSubject.d(CallForwardingType.NONE)
        forwardingWhenSubject.d(CallForwardingActiveWhen.NONE)
    }

    /**
     * Values are never validated; NONE here resets back to the stored type.
     */
    fun setForwardingType(type: CallForwardingType) {
        forwardingTypeSubject.d(type)
    }
}
