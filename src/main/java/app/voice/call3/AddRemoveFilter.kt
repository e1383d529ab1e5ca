/*
 * Lets through only VoiceCallEvent items of type ADD or REMOVE; any non-event item fails the cast.
 */
package app.voice.call3

import io.reactivex.rxjava3.functions.Predicate

internal object AddRemoveFilter : Predicate<Any> {
    override fun test(t: Any): Boolean {
        val type = (t as VoiceCallEvent).type
        return (type == VoiceCallEventType.ADD) || (type == VoiceCallEventType.REMOVE)
    }
}
