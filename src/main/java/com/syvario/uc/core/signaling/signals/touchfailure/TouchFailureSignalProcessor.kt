/*
 * Turns each received TouchFailureSignal into a TouchFailureSignalEvent and pushes it through one
 * shared PublishSubject. Subscribers must attach through getObservable before signals arrive,
 * because a PublishSubject delivers each event only to current subscribers and keeps none for
 * later ones.
 */
package com.syvario.uc.core.signaling.signals.touchfailure

import app.log.Logger2
import io.reactivex.rxjava3.subjects.PublishSubject

class TouchFailureSignalProcessor(
    private var log : Logger2
) {
    /** Observable to subscribe and publish */
    internal val observable : PublishSubject<TouchFailureSignalEvent> = PublishSubject.create()

    /**
     * Used by subscribers to receive the
     * touch failure events published by
     * processSignal
     */
    fun getObservable() : PublishSubject<TouchFailureSignalEvent> {
        return observable
    }

    /**
     * Logs the code and message, then emits them synchronously on the calling thread to every
     * current subscriber.
     */
    fun processSignal(msg : TouchFailureSignal) {
        val code = msg.touchFailureSignalBody.code
        val message = msg.touchFailureSignalBody.message
        log.info(TAG, "TouchFailureSignal code : $code  message : = $message")
        observable.onNext(TouchFailureSignalEvent(
            code = code,
            message = message
        ))
    }

    companion object {
        private const val TAG = "TouchFailureSignalProcessor"
    }
}
