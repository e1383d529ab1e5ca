package app.call.presenter.factory

import app.call.presenter.factory.GenieWaveformController.GenieState
import app.voice.call2.VoiceCallSignalEvent
import q1.a.h.e.n

/**
 * Any filtered voice-call signal means REST.
 */
val StateToRestMapper = n<VoiceCallSignalEvent, GenieState> { GenieState.REST }
