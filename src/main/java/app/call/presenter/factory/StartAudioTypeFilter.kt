/*
 * Passes only start-audio signal events whose type is 12.
 */
package app.call.presenter.factory

import com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignalEvent
import io.reactivex.rxjava3.functions.Predicate

val StartAudioTypeFilter = Predicate<StartAudioSignalEvent> { it.type == 12 }
