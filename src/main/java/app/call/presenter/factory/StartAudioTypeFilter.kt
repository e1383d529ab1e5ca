package app.call.presenter.factory

import com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignalEvent
import q1.a.h.e.p

/**
 * Lets through only start-audio events of type 12.
 */
val StartAudioTypeFilter = p<StartAudioSignalEvent> { it.type == 12 }
