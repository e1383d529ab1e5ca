/*
 * Maps every voice call event to true, whatever its contents, for use in RxJava chains.
 */
package app.callstatus

import app.voice.call3.VoiceCallEvent
import io.reactivex.rxjava3.functions.Function

object AlwaysTrueMapper : Function<VoiceCallEvent, Boolean> {
    override fun apply(event: VoiceCallEvent): Boolean {
        return true
    }
}
