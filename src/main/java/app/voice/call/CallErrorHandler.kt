/*
 * Reacts to a failure of the observed stream by recovering calls, then publishing a kind-12 event
 * that carries the error's message.
 */
package app.voice.call

import app.voice.call2.VoiceCallSignalEvent

class CallErrorHandler(private val owner: VoiceCallController) : io.reactivex.rxjava3.functions.Consumer<Throwable?> {
    override fun accept(error: Throwable?) {
        val msg = error!!.localizedMessage ?: ""
        owner.recoverCall()
        owner.errorSubject.onNext(VoiceCallSignalEvent(12, msg))
    }
}
