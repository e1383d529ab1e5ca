/*
 * Passes a call event that adds a call with a valid session, or any event whose state is ACTIVE;
 * inputs of any other type fail the cast.
 */
package app.audio

import app.voice.call3.CallState
import app.voice.call3.VoiceCallEvent
import app.voice.call3.VoiceCallEventType
import io.reactivex.rxjava3.functions.Predicate

object ActiveOrAddedFilter : Predicate<Any?> {
    @Throws(Exception::class)
    override fun test(r: Any?): Boolean {
        val v = r as VoiceCallEvent
        return v.type == VoiceCallEventType.ADD && v.call.hasValidSession() || v.state == CallState.ACTIVE
    }
}
