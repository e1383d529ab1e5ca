package app.connectivity

import app.voice.call3.VoiceCallEventType
import io.reactivex.rxjava3.functions.Function

/**
 * On each call-list event: true while the owner's call list holds fewer than two calls, so a
 * further call can still be placed.
 */
class NoOtherCallsFilter(private val owner: VoiceStatusService) : Function<VoiceCallEventType, Boolean> {
    override fun apply(t: VoiceCallEventType): Boolean {
        return owner.voiceCurrentCallList.countCalls() < 2
    }
}
