package app.audio

import app.voice.call3.CallState
import app.voice.call3.VoiceCallEvent
import app.voice.call3.VoiceCallEventType
import q1.a.h.e.p

object ActiveOrAddedFilter : p<Any?> {
    @Throws(Exception::class)
    override fun test(r: Any?): Boolean {
        val v = r as VoiceCallEvent
        // Passes for tracked calls being added, or for any event whose state is active, whatever
        // its type.
        return v.type == VoiceCallEventType.ADD && v.call.isTracked || v.state == CallState.ACTIVE
    }
}
