/*
 * Lets through only voice-call signal events whose signalType is 13 or 12.
 */
package app.call.presenter.factory

import app.voice.call2.VoiceCallSignalEvent
import io.reactivex.rxjava3.functions.Predicate

val ActiveStateFilter =
    Predicate<VoiceCallSignalEvent> {
        it.signalType in listOf(
            13,
            12
        )
    }
