/*
 * Reacts to voice call events by playing a failure sound, refreshing the call view when needed,
 * and always reporting a call list change.
 */
package app.call.inprogress

import app.audio.NotificationType
import app.voice.call3.CallState
import app.voice.call3.VoiceCallEvent
import app.voice.call3.VoiceCallEventType
import io.reactivex.rxjava3.functions.Consumer

class CallUpdateConsumer<T>(val presenter: CallInProgressPresenter) : Consumer<T> {
    override fun accept(t: T) {
        val event = t as VoiceCallEvent
        val eventType = event.type
        if (eventType === VoiceCallEventType.UPDATE) {
            // Checks event.call.state, not event.state, so every UPDATE for a failed call plays
            // the sound again.
            if (event.call.state === CallState.FAILED) {
                presenter.ringer.primaryPlayer.playSound(NotificationType.FAILED_CALL, true)
            }
        }
        // && binds tighter than ||, so the view refreshes on UPDATE with a populated or absent
        // contact, or on REMOVE when genie is set.
        if (eventType === VoiceCallEventType.UPDATE && (event.call.isContactPopulated() || event.call.contact == null) || eventType === VoiceCallEventType.REMOVE && event.genie) {
            presenter.refreshCallView()
        }
        // Runs for every event, including those that skipped the refresh.
        presenter.onCallListChanged()
    }
}
