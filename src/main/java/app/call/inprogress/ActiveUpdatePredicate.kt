/*
 * Passes only UPDATE events whose state is ACTIVE, which restart the call timer; items that are
 * not a VoiceCallEvent fail the cast.
 */
package app.call.inprogress

import app.voice.call3.CallState
import app.voice.call3.VoiceCallEvent
import app.voice.call3.VoiceCallEventType
import io.reactivex.rxjava3.functions.Predicate

object ActiveUpdatePredicate : Predicate<Any> {
    override fun test(t: Any): Boolean {
        val event = t as VoiceCallEvent
        return event.type === VoiceCallEventType.UPDATE && event.state === CallState.ACTIVE
    }
}
