/*
 * Passes a REMOVE call event once the call list counts zero calls, but only when the removed call
 * has no valid session.
 */
package app.audio

import app.voice.call3.VoiceCallEvent
import app.voice.call3.VoiceCallEventType
import io.reactivex.rxjava3.functions.Predicate

class RemovedCallFilter<T>(val service: AudioControlService) : Predicate<T> {
    @Throws(Exception::class)
    override fun test(e: T): Boolean {
        val vce = e as VoiceCallEvent
        return vce.type == VoiceCallEventType.REMOVE && service.voiceCurrentCallList.countCalls() == 0 && !vce.call.hasValidSession()
    }
}
