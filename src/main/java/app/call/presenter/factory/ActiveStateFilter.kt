package app.call.presenter.factory

import app.voice.call2.VoiceCallSignalEvent
import q1.a.h.e.p

/**
 * Keeps voice-call signals of type 12 or 13.
 */
val ActiveStateFilter =
    p<VoiceCallSignalEvent> {
        it.signalType in listOf(
            13,
            12
        )
    }
