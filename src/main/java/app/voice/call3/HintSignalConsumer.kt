/*
 * Stream consumer that casts each item to HintSignal and marks the session's call as active.
 */
package app.voice.call3

import com.syvario.uc.core.signaling.signals.hint.HintSignal
import io.reactivex.rxjava3.functions.Consumer

internal class HintSignalConsumer<T>(private val controller: GenieSession) : Consumer<T> {
    override fun accept(t: T) {
        val hint = t as HintSignal
        controller.isCallActive = true
    }
}
