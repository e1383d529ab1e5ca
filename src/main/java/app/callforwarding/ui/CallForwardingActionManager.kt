package app.callforwarding.ui

import app.callforwarding.CallForwardingActiveWhen
import app.callforwarding.CallForwardingType
import io.reactivex.rxjava3.subjects.ReplaySubject

/**
 * Holds the forwarding type and forwarding-when selections shared between the action handler and the presenter.
 * Both selections start at NONE.
 */
class CallForwardingActionManager {
    /**
     * Starts at NONE, so the combiner emits the stored setting unchanged until the user picks
     * something.
     */
    val forwardingTypeSubject: ReplaySubject<CallForwardingType> = ReplaySubject.create()
    val forwardingWhenSubject: ReplaySubject<CallForwardingActiveWhen> = ReplaySubject.create()

    init {
        forwardingTypeSubject.onNext(CallForwardingType.NONE)
        forwardingWhenSubject.onNext(CallForwardingActiveWhen.NONE)
    }

    /**
     * Values are never validated; NONE here resets back to the stored type.
     */
    fun setForwardingType(type: CallForwardingType) {
        forwardingTypeSubject.onNext(type)
    }
}
