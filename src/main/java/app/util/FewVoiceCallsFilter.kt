/*
 * Maps each VoiceCallEvent to whether fewer than two calls are current; any other input fails the
 * cast.
 */
package app.util

import app.voice.call3.VoiceCallEvent

class FewVoiceCallsFilter<T : Any?, R : Any?>(
    private val voiceCalls: Dependencies
) : io.reactivex.rxjava3.functions.Function<T, R> {
    override fun apply(option: T): R {
        option as VoiceCallEvent
        return voiceCalls.voiceCurrentCallList.countCalls().let { it < 2 } as R
    }
}
