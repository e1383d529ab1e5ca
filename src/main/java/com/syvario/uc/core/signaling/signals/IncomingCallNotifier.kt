/*
 * Publishes incoming-call states through a PublishSubject. A subscriber sees only the states
 * emitted after it subscribes: RECEIVED when a call arrives and HANDLED once it is dealt with.
 */
package com.syvario.uc.core.signaling.signals

import io.reactivex.rxjava3.subjects.PublishSubject

class IncomingCallNotifier {
    val observable: PublishSubject<IncomingCallState> = PublishSubject.create()

    init {
        observable.onNext(IncomingCallState.NONE)
    }

    fun incomingCallReceived() {
        observable.onNext(IncomingCallState.RECEIVED)
    }

    fun incomingCallHandled() {
        observable.onNext(IncomingCallState.HANDLED)
    }

    enum class IncomingCallState {
        RECEIVED,
        HANDLED,
        NONE
    }
}
