/*
 * Stream predicate passing a hint signal only when its hint equals the session's logPrompt.
 */
package app.voice.call3

import com.syvario.uc.core.signaling.signals.hint.HintSignal
import io.reactivex.rxjava3.functions.Predicate

internal class HintSignalFilter<T>(private val controller: GenieSession) : Predicate<T> {
    override fun test(t: T): Boolean = (t as HintSignal).hintSignalBody.hint == controller.logPrompt
}
