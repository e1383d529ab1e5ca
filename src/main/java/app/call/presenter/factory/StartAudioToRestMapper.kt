package app.call.presenter.factory

import app.call.presenter.factory.GenieWaveformController.GenieState
import com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignalEvent
import q1.a.h.e.n

/**
 * Any start-audio event that passes the filter means REST.
 */
val StartAudioToRestMapper = n<StartAudioSignalEvent, GenieState> { GenieState.REST }
