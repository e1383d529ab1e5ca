/*
 * Passes a call event when the call list holds any call and the event's caller number is null or
 * empty.
 */
package app.audio

import app.voice.call3.VoiceCallEvent
import io.reactivex.rxjava3.functions.Predicate

class EmptyNumberFilter<T>(val service: AudioControlService) : Predicate<T> {
    override fun test(vce: T): Boolean {
        vce as VoiceCallEvent
        return service.voiceCurrentCallList.hasAnyCall() && vce.call.callerPhoneNumber.isNullOrEmpty()
    }
}
