/*
 * Maps each connection state to a call action. Closed states signal a failure, and an inactive one
 * also clears non-cellular calls. A connected one removes ended calls, and an authenticated one
 * without voice recovers calls and publishes a kind-12 lost-connection event.
 */
package app.voice.call

import app.signaling.connection.ConnectionState
import app.voice.call2.VoiceCallSignalEvent
import com.syvario.uc.R

class CallStateHandler(private val owner: VoiceCallController) : io.reactivex.rxjava3.functions.Consumer<ConnectionState> {
    override fun accept(state: ConnectionState) {
        if (state is ConnectionState.ClosedWithError || state == ConnectionState.Closed) {
            VoiceCallController.signalCallFailure(owner)
        } else if (state == ConnectionState.Inactive) {
            // Failing first lets recoverCall still see the non-cellular calls before they are
            // cleared.
            VoiceCallController.signalCallFailure(this.owner)
            this.owner.voiceCallList.clearNonCellularCalls()
        } else if (state is ConnectionState.Connected) {
            this.owner.voiceCallList.removeEndedCalls()
        } else if (state is ConnectionState.Authenticated) {
            val authenticated = state as ConnectionState.Authenticated
            if (!authenticated.voiceAvailable) {
                val lostMessage =
                    this.owner.resources.getString(R.string.voice_lost_connection)
                this.owner.recoverCall()
                owner.errorSubject.onNext(
                    VoiceCallSignalEvent(
                        12,
                        lostMessage
                    )
                )
            }
        }
    }
}
