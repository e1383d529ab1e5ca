/*
 * Maps every start-audio event to GenieState.REST whatever its contents, so each such event counts
 * as a REST state.
 */
package app.call.presenter.factory

import app.call.presenter.factory.GenieWaveformController.GenieState
import com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignalEvent
import io.reactivex.rxjava3.functions.Function

val StartAudioToRestMapper = Function<StartAudioSignalEvent, GenieState> { GenieState.REST }
