/*
 * Drops voice call events in the INIT state unless they are REMOVE events; events in any other
 * state always pass.
 */
package app.callstatus

import app.voice.call3.CallState
import app.voice.call3.VoiceCallEvent
import app.voice.call3.VoiceCallEventType
import io.reactivex.rxjava3.functions.Predicate

object PendingCallFilter : Predicate<VoiceCallEvent> {
    override fun test(event: VoiceCallEvent): Boolean {
        return event.state != CallState.INIT || (event.type === VoiceCallEventType.REMOVE && event.state === CallState.INIT)
    }
}
