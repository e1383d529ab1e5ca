/*
 * Dispatches call signals by subtype, in the order checked. Errors go to handleCallError, end-call
 * signals refresh and finish the call, invites record call ids, and caller-name, start-audio and
 * hold signals refresh the view. Other signal types are ignored.
 */
package app.call.inprogress

import app.voice.call2.VoiceCallSignalEvent
import com.syvario.uc.core.signaling.signals.SignalEvent
import com.syvario.uc.core.signaling.signals.callername.CallerNameSignalEvent
import com.syvario.uc.core.signaling.signals.endcall.EndCallSignalEvent
import com.syvario.uc.core.signaling.signals.hold.HoldSignalEvent
import com.syvario.uc.core.signaling.signals.invite.InviteSignalEvent
import com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignalEvent
import io.reactivex.rxjava3.functions.Consumer

class SignalEventConsumer<T>(val presenter: CallInProgressPresenter) : Consumer<T> {
    override fun accept(t: T) {
        val event = t as SignalEvent
        if (event is VoiceCallSignalEvent) {
            // The signal's message is wrapped in a Kotlin Error before it is handled.
            handleCallError(presenter, Error(event.message))
        } else if (event is EndCallSignalEvent) {
            presenter.refreshCallView()
            // finishCall receives true only when no voice calls remain.
            presenter.callView.finishCall(presenter.voiceCallList.isEmpty())
        } else if (event is InviteSignalEvent) {
            // The invite body's sessionId is stored as callKey.
            presenter.callId = event.body.callId
            presenter.callKey = event.body.sessionId
        } else if (event is CallerNameSignalEvent || event is StartAudioSignalEvent) {
            presenter.refreshCallView()
        } else if (event is HoldSignalEvent) {
            presenter.refreshCallView()
            // Only hold type 5 also updates the status text, using callTransferActive.
            if (event.type == 5) {
                presenter.callView.setStatusFromResources(presenter.callTransferActive)
            }
        }
    }
}
