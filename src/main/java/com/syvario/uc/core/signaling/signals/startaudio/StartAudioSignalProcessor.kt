/*
 * Handles an incoming START_AUDIO signal. After a microphone-permission gate, it finds or
 * registers the call in voiceCallList and starts media at once for non-broadcast calls. It then
 * branches on the call type parsed from the session id's leading number into genie, broadcast or
 * regular handling. Each branch updates call states and reports the outcome by pushing
 * StartAudioSignalEvent values onto observable, or in one case through the navigation service.
 * Broadcast handling also sets the media direction from the SDP's multicast mode, and
 * addDelayForChimeToPlay carries state from one signal to the next.
 */
package com.syvario.uc.core.signaling.signals.startaudio

import app.call.incoming2.MicrophonePermissionChecker
import app.call.incoming2.SignalingNavigationService
import app.webrtc.session.MediaSessionManager
import app.webrtc.session.MulticastMode
import app.lifecycle.LifecycleTracker
import app.log.Logger2
import app.util2.ViewUtils
import app.util.ForegroundChecker
import app.call.events.MulticastDetector
import app.voice.call3.CallState
import app.voice.call3.CallType
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCurrentCallList
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class StartAudioSignalProcessor(
    private val sysUtils: ForegroundChecker,
    private val webRTCCoreManager: MediaSessionManager,
    private val voiceCallList: VoiceCurrentCallList,
    private val log: Logger2,
    private val voiceProtocolUtils: MulticastDetector,
    private val microPhonePermissionChecker: MicrophonePermissionChecker,
    private val signalingNavigationService: SignalingNavigationService,
    private val lifecycleService: LifecycleTracker
) {
    /**
     * Set true only when an incoming multicast finds an existing session, and cleared wherever
     * processStartAudio is called here. It is read only in the outgoing-multicast branch, so an
     * incoming multicast followed later by an outgoing one delays sendOnly by 100 ms.
     */
    private var addDelayForChimeToPlay = false
    /**
     * Hot subject, so subscribers see only events emitted after they subscribe. Every onNext here
     * runs on the thread that called processSignal.
     */
    val observable: PublishSubject<StartAudioSignalEvent> = PublishSubject.create()

    fun processSignal(msg: StartAudioSignal) {
        log.info(TAG, "--> processStartAudioSignal ")

        log.info(
            TAG,
            "Processing START_AUDIO message. Tracking: " + msg.staticHeader.trackingNumber
        )

        // The gate runs before any lookup, so a denied microphone adds no call; non-cellular calls
        // are cleared instead.
        if (!microPhonePermissionChecker.isMicrophonePermissionGranted) {
            microPhonePermissionChecker.showMicrophoneDeniedError()
            voiceCallList.clearNonCellularCalls()
            log.warn(TAG, "Logging out due to lack of microphone permission")
            return
        }

        val callId = msg.startAudioSignalBody.callId ?: ""
        val sessionId = msg.startAudioSignalBody.sessionId

        log.info(TAG, "START_AUDIO came with Session ID: $sessionId  and Call ID: $callId")

        // A missing callId was turned into "" above. The call is reused, or added in INIT state,
        // so the counts below include it.
        val call = voiceCallList.findCall(sessionId, callId) ?: run {
            VoiceCall(
                sessionId = sessionId,
                callId = callId
            ).also {
                voiceCallList.addCall(it, CallState.INIT)
            }
        }

        if (voiceCallList.removeGenieCall(sessionId)) {
            log.debug(TAG, "Start audio, stopping genie")
        }

        val sdp = msg.startAudioSignalBody.sdp

        // These counts are taken after the genie removal and before the media and type handling.
        // They are passed on, so processRegularCall branches on this snapshot.
        val totalCalls = voiceCallList.countCalls()
        val numberOfCallOnHold = voiceCallList.heldCalls.size
        val numberOfActiveCall = voiceCallList.activeCalls.size
        log.info(
            TAG,
            "onSTARTAUDIO  Total Calls : $totalCalls Number of calls on Hold: " + numberOfCallOnHold
                    + " Number of Active Calls :" + numberOfActiveCall
        )

        /**
         * Non-broadcast calls start their media right away
         */
        if (!call.isBroadcast) {
            // Broadcast calls skip this; processBroadcastCall starts their media only if no
            // session exists yet. Clearing the flag means a later outgoing multicast is not
            // delayed.
            webRTCCoreManager.processStartAudio(sdp, call)
            addDelayForChimeToPlay = false
        }

        /**
         * Handle Broadcast, Genie and Call
         */
        when (CallType.fromValue(ViewUtils.parseLeadingInt(sessionId))) {
            // The type comes from the leading integer of sessionId, not from call.isBroadcast.
            // Anything other than GENIE or BROADCAST takes the regular path.
            CallType.GENIE -> {
                processGenieCall(sessionId)
            }

            CallType.BROADCAST -> {
                processBroadcastCall(sessionId, sdp)
            }

            else -> {
                processRegularCall(sessionId, callId, totalCalls, numberOfActiveCall)
            }
        }

        log.info(TAG, "<-- processStartAudioSignal ")
    }

    private fun processRegularCall(
        sessionId: String,
        callId: String,
        totalCalls: Int,
        callsOnActive: Int
    ) {
        // Looked up again with both ids; a miss only logs and returns.
        val call = voiceCallList.findCall(sessionId, callId)
        if (call == null) {
            log.warn(TAG, "processStartAudioSignal  Call == null case")
            return
        }

        if (voiceCallList.hasFailedCalls()) {
            voiceCallList.updateSessionCalls(sessionId, callId, CallState.ACTIVE)
        }

        // Example: totalCalls 1 means this call is the only one, so it becomes ACTIVE directly.
        // Counts of 0 and 3 or more share the else branch.
        when (totalCalls) {
            1 -> {
                /**
                 * Case User to user call
                 */
                log.info(TAG, " Case of User to User call")
                voiceCallList.updateCallState(call, CallState.ACTIVE)
                // In the foreground, a type 3 event carries the call. In the background, the
                // navigation service shows the call in progress and no event is emitted.
                if (sysUtils.isAppInForeground()) {
                    observable.onNext(
                        StartAudioSignalEvent(
                            type = 3,
                            body = call
                        )
                    )
                } else {
                    signalingNavigationService.showCallInProgress(incomingCall = null, appInBackground = null)
                }
            }

            2 -> {
                // A pending outgoing call is replaced by this session and call, and a body-less
                // type 16 event follows. This call's state is not updated here.
                if (voiceCallList.hasOutgoingCall()) {
                    voiceCallList.replaceOutgoingCallWith(sessionId, callId)
                    observable.onNext(StartAudioSignalEvent(type = 16))
                } else {
                    // Branches on how many calls getOtherCalls returns. Example: with one, the
                    // call becomes ACTIVE with a type 4 event only if hasNonInitCall is false;
                    // otherwise nothing is emitted.
                    val callsWithSameSessionId: List<VoiceCall> = voiceCallList.getOtherCalls(sessionId)
                    when (callsWithSameSessionId.size) {
                        0 -> {
                            /** Case of Another User to User call  */
                            log.info(TAG, " Case of Another User to User call")
                            voiceCallList.updateCallState(call, CallState.ACTIVE)
                            observable.onNext(
                                StartAudioSignalEvent(
                                    type = 3,
                                    body = call
                                )
                            )
                        }

                        1 -> {
                            /**
                             * Case of Conference call
                             */
                            log.info(TAG, " Case of Conference call")
                            if (!voiceCallList.hasNonInitCall(sessionId, callId)) {
                                voiceCallList.updateCallState(call, CallState.ACTIVE)
                                observable.onNext(
                                    StartAudioSignalEvent(
                                        type = 4,
                                        body = call
                                    )
                                )
                            }
                        }

                        2 -> {
                            // Emits a body-less type 11 event only when the snapshot held exactly
                            // two active calls, with no state change.
                            if (callsOnActive == 2) {
                                observable.onNext(
                                    StartAudioSignalEvent(
                                        11
                                    )
                                )
                            }
                        }

                        else -> {
                            log.error(
                                TAG,
                                "Unexpected case where 3 or more calls with same session id came"
                            )
                        }
                    }
                }
            }

            else -> {
                // Same outgoing-call replacement as the two-call case. Otherwise a type 3 event is
                // sent only when hasNonInitCall is false.
                if (voiceCallList.hasOutgoingCall()) {
                    voiceCallList.replaceOutgoingCallWith(sessionId, callId)
                    observable.onNext(StartAudioSignalEvent(type = 16))
                } else {
                    if (!voiceCallList.hasNonInitCall(sessionId, callId)) {
                        voiceCallList.updateCallState(call, CallState.ACTIVE)
                        observable.onNext(
                            StartAudioSignalEvent(
                                type = 3,
                                body = call
                            )
                        )
                    }
                }
            }
        }
    }

    private fun processGenieCall(sessionId: String) {
        // Looks up by session id alone; a miss is logged and no event is sent.
        voiceCallList.findCall(sessionId)?.let { genieCall ->
            observable.onNext(
                StartAudioSignalEvent(
                    type = 2,
                    body = genieCall
                )
            )
        } ?: log.error(
            TAG,
            "Start Audio call came with CallerName null; this is Unexpected case"
        )
    }

    private fun processBroadcastCall(sessionId: String, sdp: String) {
        val call = voiceCallList.findCall(sessionId)

        if (call == null) {
            log.warn(TAG, "processStartAudioSignal  Call == null case")
            return
        }

        voiceCallList.run {
            // Inside run, getOutgoingCall and findCall resolve to voiceCallList, so any outgoing
            // call is replaced by this session's call before it is marked ACTIVE.
            replaceOutgoingCall(
                getOutgoingCall(),
                findCall(sessionId)
            )

            updateCallState(call, CallState.ACTIVE)
        }

        observable.onNext(
            StartAudioSignalEvent(
                type = 9,
                body = call
            )
        )

        // The multicast direction is read from the SDP. Session changes in both branches apply
        // only if the media manager already has a session. On a first signal without one they are
        // skipped, and the block at the end starts the media instead.
        when (voiceProtocolUtils.detectMulticastType(sdp)) {
            MulticastMode.INCOMING_MULTICAST -> {
                voiceCallList.setBroadcastType(sessionId, MulticastMode.INCOMING_MULTICAST)

                observable.onNext(
                    StartAudioSignalEvent(
                        19
                    )
                )

                if (webRTCCoreManager.hasSession(sessionId)) {
                    /**
                     * Set correct audio mode...
                     */
                    webRTCCoreManager.setAudioOnly(sessionId)

                    addDelayForChimeToPlay = true
                }
            }

            MulticastMode.OUTGOING_MULTICAST -> {
                voiceCallList.setBroadcastType(sessionId, MulticastMode.OUTGOING_MULTICAST)
                observable.onNext(
                    StartAudioSignalEvent(
                        18
                    )
                )

                if (webRTCCoreManager.hasSession(sessionId)) {
                    if (addDelayForChimeToPlay) {
                        // sendOnly runs on the computation scheduler about 100 ms later, after
                        // processSignal has returned. Errors are only logged at debug level, and
                        // the flag is not cleared.
                        Single
                            .just(1)
                            .delay(100, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .subscribe(
                                Consumer<Int> {
                                    webRTCCoreManager.sendOnly(sessionId)
                                },
                                Consumer<Throwable> {
                                    log.debug(
                                        TAG,
                                        "Error",
                                        it
                                    )
                                }
                            )
                    } else {
                        webRTCCoreManager.sendOnly(sessionId)
                    }
                }
            }

            // No broadcast type is set and no extra event is emitted.
            MulticastMode.NOT_A_MULTICAST -> {}
        }

        // Broadcast media starts only here, when no session exists yet. The broadcast screen is
        // shown only if lifecycleService reports the foreground.
        if (!webRTCCoreManager.hasSession(sessionId)) {
            webRTCCoreManager.processStartAudio(sdp, call)

            addDelayForChimeToPlay = false

            if (lifecycleService.foreground) {
                signalingNavigationService.showBroadcast()
            }
        }
    }

    companion object {
        private const val TAG = "StartAudioSignalProc"
    }
}
