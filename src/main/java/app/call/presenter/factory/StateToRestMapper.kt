/*
 * Maps any voice-call signal event to GenieState.REST, whatever its signalType.
 */
package app.call.presenter.factory

import app.call.presenter.factory.GenieWaveformController.GenieState
import app.voice.call2.VoiceCallSignalEvent
import io.reactivex.rxjava3.functions.Function

val StateToRestMapper = Function<VoiceCallSignalEvent, GenieState> { GenieState.REST }
