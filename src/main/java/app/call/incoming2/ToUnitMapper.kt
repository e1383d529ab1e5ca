package app.call.incoming2

import app.voice.call3.VoiceCallEvent
import io.reactivex.rxjava3.functions.Function

/**
 * Maps any VoiceCallEvent to Unit.
 */
object ToUnitMapper : Function<VoiceCallEvent, Unit> {
    override fun apply(t: VoiceCallEvent) {}
}
