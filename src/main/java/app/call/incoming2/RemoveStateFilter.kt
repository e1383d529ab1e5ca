/*
 * Rx predicate that passes only voice call events of type REMOVE.
 */
package app.call.incoming2

import app.voice.call3.VoiceCallEvent
import app.voice.call3.VoiceCallEventType
import io.reactivex.rxjava3.functions.Predicate

/**
 * Filter predicate for Remove state events.
 */
object RemoveStateFilter : Predicate<VoiceCallEvent> {
    override fun test(t: VoiceCallEvent): Boolean = t.type == VoiceCallEventType.REMOVE
}
