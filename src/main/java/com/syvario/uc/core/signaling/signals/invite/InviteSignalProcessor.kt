/*
 * Reacts to an incoming INVITE by matching it against the current call list, passing the call to
 * the media session manager, and starting the incoming-call UI or ringing. processSignal is the
 * only public method. It stops early if the microphone permission is missing. Otherwise it clears
 * genie and outgoing calls, then finds or creates the VoiceCall. It then picks one branch based on
 * the broadcast flag, whether the session is a genie session, and the states of existing calls.
 * Subscribers to observable get an InviteSignalEvent on the branches that activate or present the
 * call. Ringtone state is shared through ringer.disposable, which each new primary ringtone
 * replaces.
 */
package com.syvario.uc.core.signaling.signals.invite

import app.audio.NoOpConsumer
import app.audio.NotificationType
import app.audio.Ringer
import app.audio.RingtoneErrorLogger
import app.audio.VibrationStarter
import app.util2.ViewUtils
import app.log.Logger2
import app.call.incoming2.IncomingCallHandler
import app.call.incoming2.IncomingCallStartAction
import app.call.incoming2.MicrophonePermissionChecker
import app.webrtc.session.MediaSessionManager
import app.webrtc.session.MulticastMode
import app.vibration.VibrateTimedTask
import app.vibration.VibrationManager
import app.voice.call3.CallPriority
import app.voice.call3.CallState
import app.voice.call3.CallType
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCurrentCallList
import com.syvario.uc.core.signaling.signals.IncomingCallNotifier
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Handles received 'INVITE' messages
 */
class InviteSignalProcessor(private val webRTCCoreManager: MediaSessionManager,
                            private val voiceCallList: VoiceCurrentCallList,
                            private val log: Logger2,
                            private val ringer: Ringer,
                            private val vibrator: VibrationManager,
                            private val microPhonePermissionChecker: MicrophonePermissionChecker,
                            private val incomingCallHandler: IncomingCallHandler,
                            private val incomingCallNotifier: IncomingCallNotifier) {

    companion object {
        private const val TAG = "InviteSignalProcessor"
    }

    /**
     * As a PublishSubject, it gives subscribers only the events emitted after they subscribe, with
     * nothing replayed.
     */
    val observable: PublishSubject<InviteSignalEvent> = PublishSubject.create()
    private fun sendInviteSignalEvent(call: VoiceCall) {
        // Every event carries type 16 and the VoiceCall object itself, not a copy of its fields.
        observable.onNext(InviteSignalEvent(16, call))
    }

    /**
     * Registers or updates the call of the INVITE and starts the matching incoming call handling
     */
    fun processSignal(msg: InviteSignal) {
        log.info(TAG, " --> processSignal")
        log.info(TAG, "Processing INVITE message. Tracking: ${msg.staticHeader.trackingNumber}")

        // Without microphone permission, no call is created for this invite, and all non-cellular
        // calls are dropped from the list.
        if (!microPhonePermissionChecker.isMicrophonePermissionGranted) {
            microPhonePermissionChecker.showMicrophoneDeniedError()
            voiceCallList.clearNonCellularCalls()
            log.warn(TAG, "Logging out due to lack of microphone permission")
            return
        }
        val inviteSignalBody = msg.inviteSignalBody
        val sessionId = inviteSignalBody.sessionId

        // if there is a GenieCall , remove it.
        if (voiceCallList.removeGenieCall(sessionId)) {
            log.debug(TAG, "Invite, stopping genie")
        }

        // remove outgoing call if it exists
        voiceCallList.removeOutgoingCall()
        val callId = inviteSignalBody.callId
        // Remove the call by this [sessionId, callId] if it is in INIT state and there is a
        // cellular call.
        if (voiceCallList.hasCellularCall()) {
            val init_call = voiceCallList.findCall(sessionId, callId)
            if (null != init_call && init_call.state == CallState.INIT) {
                voiceCallList.removeCallsBySession(sessionId, callId)
                return
            }
        }
        log.info(TAG, "Invite came with Session ID: $sessionId  and Call ID: $callId")

        // The raw integers from the body are mapped to enums here, and priority is reused later
        // for vibration and ringtone choice.
        val type = CallType.fromValue(inviteSignalBody.callType)
        val priority = CallPriority.fromValue(inviteSignalBody.callPriority)

        // check if the call already exists, and reused that, else create a new object
        var call = voiceCallList.findCall(sessionId, callId)

        // if it is a new call, needs to be added to list as a state init
        if (null == call) {
            // A new call enters the list in INIT state, so the later branches treat it as not yet
            // answered.
            call = VoiceCall(sessionId, callId, type = type, priority = priority)
            voiceCallList.addCall(call, CallState.INIT)
        } else {

            //If the call is already present we need to verify the state of the call
            if (call.state === CallState.FAILED) {

                /**
                 * Here, since it came directly from HOLD to FAILED - We need to put it back to ACTIVE
                 */
                if (call.previousStateBeforeFailed === CallState.HOLD) {
                    // The failed-state history and hold flags are cleared before the call is
                    // reactivated. A FAILED call whose earlier state was not HOLD stays FAILED and
                    // goes on to the branches below.
                    call.previousStateBeforeFailed = CallState.INIT
                    call.holder = false
                    call.held = false
                    voiceCallList.updateCallState(call, CallState.ACTIVE)
                }
            }
        }

        // Broadcast invites skip ringing. The call is made ACTIVE as incoming multicast, and the
        // incoming-call action is started with true as its flag.
        if (call.isBroadcast) {
            voiceCallList.removeAllCalls()
            webRTCCoreManager.processInvite(call)
            voiceCallList.updateCallState(call, CallState.ACTIVE)
            voiceCallList.setBroadcastType(sessionId, MulticastMode.INCOMING_MULTICAST)
            incomingCallHandler.handleIncomingCall(
                    call.callContext,
                    IncomingCallStartAction(
                            this.incomingCallHandler, true, sessionId, callId
                    )
            )

            // Vibrate only if there is no active calls along this one and call has a urgent priority
            if (voiceCallList.countCalls() < 2 && CallPriority.URGENT == priority) {
                vibrator.vibrate(VibrateTimedTask(vibrator, 400L))
            }
        } else {
            // A missing autoAnswer counts as false.
            val autoAnswer: Boolean = inviteSignalBody.autoAnswer ?: false
            // This is true when the session already has any call past INIT, meaning the invite
            // joins a session already in progress.
            val isCurrentCall = voiceCallList.calls
                    .any { call: VoiceCall -> call.sessionId == sessionId && CallState.INIT !== call.state }
            // Genie sessions are only forwarded to the media manager, with no state change or
            // event.
            if (ViewUtils.isGenieJid(sessionId)) {

                // process Invite for Genie Call
                log.info(TAG, "Invite for a Genie Call")
                webRTCCoreManager.processInvite(call)
            } else if (voiceCallList.hasNonInitCall(sessionId, callId)) {

                // An existing answered call in this session is re-invited, and all of the
                // session's calls are set ACTIVE.
                log.info(TAG, "Invite for a Non Genie Call, Call already exists")
                webRTCCoreManager.processInvite(call)
                voiceCallList.updateSessionCalls(sessionId, callId, CallState.ACTIVE)
                sendInviteSignalEvent(call)
            } else if (call.state !== CallState.INIT) {
                // A call that is not in INIT is added as ACTIVE and announced only if the invite
                // is auto-answered or its session is already in progress.
                webRTCCoreManager.processInvite(call)
                if (autoAnswer || isCurrentCall) {
                    voiceCallList.addCall(call, CallState.ACTIVE)
                    sendInviteSignalEvent(call)
                }
            } else if (isCurrentCall) {
                // An INIT call joining a session already in progress is activated at once, without
                // the incoming-call screen.
                webRTCCoreManager.processInvite(call)
                voiceCallList.updateCallState(call, CallState.ACTIVE)
                sendInviteSignalEvent(call)
            } else {
                // ToDo When call is in Hold, and another new call comes as Incoming, we end the call in HOLD
                incomingCallNotifier.incomingCallReceived()
                voiceCallList.removeAllCalls()
                log.info(
                        TAG,
                        "Invite came with call in INIT State; Accept Incoming call"
                )
                sendInviteSignalEvent(call)
                incomingCallHandler.handleIncomingCall(
                        call.callContext,
                        IncomingCallStartAction(
                                this.incomingCallHandler,
                                false,
                                sessionId,
                                callId
                        )
                )
            }

            // Ringing is only set up when the call was neither auto-answered nor joined to a
            // session already in progress. This check also runs after the genie and re-invite
            // branches.
            if (!autoAnswer && !isCurrentCall) {

                incomingCallHandler.handleIncomingCall(call.callContext) {
                    // Ringing is skipped if the call is no longer in the list when this block
                    // runs.
                    if (voiceCallList.hasCallWithIds(sessionId, callId)) {
                        // During an active call, or while an earlier ringtone is still running,
                        // only a background notification plays on the secondary player, so the
                        // current sound is not cut off.
                        if (ringer.notifier.hasActiveCall()
                                || !ringer.disposable.isDisposed
                        ) {
                            ringer.secondaryPlayer.playVoiceCall(NotificationType.BACKGROUND, priority)
                        } else {
                            // For example, an URGENT priority gives INCOMING_URGENT_CALL, and any
                            // other priority gives INCOMING_CALL.
                            val notificationType = if (priority == CallPriority.URGENT) {
                                NotificationType.INCOMING_URGENT_CALL
                            } else {
                                NotificationType.INCOMING_CALL
                            }
                            // replace any running ringtone with the new one
                            ringer.disposable.dispose()
                            // Storing the new disposable lets the next invite see that a ringtone
                            // is running and stop it. Vibration starts once playback succeeds, and
                            // errors go to RingtoneErrorLogger.
                            ringer.disposable = ringer.primaryPlayer.playVoiceCall(notificationType, priority)
                                    .doOnSuccess(VibrationStarter(ringer))
                                    .subscribe(
                                            NoOpConsumer.INSTANCE,
                                            RingtoneErrorLogger(ringer),
                                            Functions.EMPTY_ACTION
                                    )
                        }
                    }
                }

            }
        }
        // This is logged on every path that reaches the end; the early returns above skip it.
        log.info(TAG, "<-- processInviteSignal ")

    }
}
