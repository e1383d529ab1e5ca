/*
 * Ties voice calls to the media session manager and ringer, and publishes error events on
 * errorSubject. init subscribes CallStateHandler and CallErrorHandler to the signalling
 * connection's state. These handlers call recoverCall or signalCallFailure, which end media
 * sessions, stop ringing and fail calls in the list. applyCall passes a call to the session
 * manager's processInvite.
 */
package app.voice.call

import android.content.res.Resources
import app.audio.Ringer
import app.signaling.connection.SignalingConnection
import app.voice.call2.VoiceCallSignalEvent
import app.voice.call3.CallState
import app.voice.call3.CallType
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCallEvent
import app.voice.call3.VoiceCallEventType
import app.voice.call3.VoiceCurrentCallList
import app.webrtc.session.AlwaysTruePredicate
import app.webrtc.session.MediaSessionManager
import com.syvario.uc.R

class VoiceCallController constructor(
    val resources: Resources,
    private val webRtcCoreManager: MediaSessionManager,
    val voiceCallList: VoiceCurrentCallList,
    private val ringer: Ringer
)
{
    /**
     * A PublishSubject, so subscribers see only events sent after they subscribe; the handlers
     * send kind 12 and signalCallFailure sends kind 13.
     */
    public val errorSubject: io.reactivex.rxjava3.subjects.PublishSubject<VoiceCallSignalEvent> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    /** A call attempt failed before it started: any ringing stops. */
    fun resetCallState() {
        ringer.release()
    }

    public fun applyCall(call: VoiceCall) {
        webRtcCoreManager.processInvite(call)
    }

    /**
     * Follows the signalling connection's state: a closed, inactive or voiceless connection fails
     * the calls, and a failure of the state stream itself recovers them.
     */
    fun init(signalingConnection: SignalingConnection) {
        signalingConnection.connectionStateSubject.subscribe(CallStateHandler(this), CallErrorHandler(this))
    }

    fun recoverCall() {
        webRtcCoreManager.endSessionsWhere(AlwaysTruePredicate)
        ringer.release()
        val outgoing = voiceCallList.getOutgoingCall()
        // Only a non-broadcast outgoing call is marked failed with the lost-connection reason and
        // announced by an UPDATE event; other calls in the list are left untouched in this branch.
        if (outgoing != null && !outgoing.isBroadcast) {
            val reason = resources.getString(R.string.voice_lost_connection)
            val voiceCall = voiceCallList.getOutgoingCall()
            if (voiceCall != null) {
                voiceCall.errorMessage = reason
                voiceCall.type = CallType.OUTGOING_CALL_FAILED
                voiceCall.state = CallState.FAILED
                voiceCallList.callEvents.onNext(VoiceCallEvent(voiceCall, VoiceCallEventType.UPDATE))
            }
        } else if (!voiceCallList.hasGenieCall()) {
            // Without a genie call, ended calls are removed first, so only the remaining ones are
            // failed with the reconnect reason.
            voiceCallList.removeEndedCalls()
            voiceCallList.failCallsWithReason(
                resources.getString(
                    R.string.call_failed_trying_to_reconnect
                )
            )
        } else if (voiceCallList.hasGenieCall()) {
            voiceCallList.failCallsWithReason(
                resources.getString(
                    R.string.call_failed_trying_to_reconnect
                )
            )
            // Calls that were on hold when they failed decide the follow-up: if there is at least
            // one, the list is locked and non-cellular calls are cleared.
            val callsOnHold = ArrayList<VoiceCall>()
            for (call in voiceCallList.calls) {
                if (call.state == CallState.FAILED && call.previousStateBeforeFailed == CallState.HOLD) {
                    callsOnHold.add(call)
                }
            }
            if (callsOnHold.any()) {
                voiceCallList.isCallListLocked = true
                voiceCallList.clearNonCellularCalls()
            }
        }
    }

    companion object {
        @JvmStatic
        fun signalCallFailure(controller: VoiceCallController) {
            controller.recoverCall()
            val errorSubject = controller.errorSubject
            val message = controller.resources.getString(R.string.voice_lost_connection)
            errorSubject.onNext(VoiceCallSignalEvent(13, message))
        }
    }
}
