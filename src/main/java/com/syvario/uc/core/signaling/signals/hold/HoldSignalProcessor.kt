/*
 * Applies an incoming HOLD signal to the shared list of current voice calls and reports the
 * outcome to subscribers as HoldSignalEvent codes. processSignal reads the held and holder flags
 * and settles any outgoing call or pending clear. It then updates the session's call states and
 * passes control to handle, which splits plain hold/unhold from merge or transfer (a non-empty
 * replace value). Those branches pick an action from how many calls are ACTIVE or HOLD and whether
 * the session has several calls, change the list, and end by emitting an event code. All call
 * state lives in voiceCallList; the class itself keeps only the subject.
 */
package com.syvario.uc.core.signaling.signals.hold

import app.call.incoming2.SignalingCoreManager
import app.log.Logger2
import app.voice.call3.CallState
import app.voice.call3.CallType
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCurrentCallList
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Each processSignal call runs to completion on the calling thread, and every event it emits
 * reaches observers synchronously through the PublishSubject before processSignal returns, unless
 * observers switch threads themselves.
 */
class HoldSignalProcessor(
    private val voiceCallList: VoiceCurrentCallList,
    private val signalingCoreManager: SignalingCoreManager,
    private val log: Logger2
) {
    /**
     * A PublishSubject replays nothing, so a subscriber sees only events emitted after it
     * subscribes; events emitted while nobody listens are lost.
     */
    private val observable = PublishSubject.create<HoldSignalEvent>()

    companion object {
        private const val TAG = "HoldSignalProcessor"
    }

    /**
     * Returns the same subject instance every time; the helpers at the bottom of the class are the
     * only places in this class that push events into it.
     */
    fun getObservable(): PublishSubject<HoldSignalEvent> = observable

    fun processSignal(msg: HoldSignal) {
        log.info(TAG, " --> processSignal")
        log.info(
            TAG,
            "Processing HOLD message. Tracking: ${msg.staticHeader.trackingNumber}"
        )
        val holdBody = msg.holdSignalBody
        val callId = holdBody.callId
        val sessionId = holdBody.sessionId
        // String.toBoolean is true only for "true" in any letter case, so a missing, empty or
        // other flag value counts as false rather than failing.
        val isHolder = holdBody.holder?.toBoolean() ?: false
        val isHeld = holdBody.held?.toBoolean() ?: false
        val replace = holdBody.replace
        val isTransfer = holdBody.transfer

        log.info(
            TAG,
            "HOLD came with Session ID: $sessionId  and Call ID: $callId"
        )

        // These counts are only logged here; handleHoldUnhold reads the list again because states
        // change in between.
        val count = voiceCallList.countCalls()
        val numberofCallsOnHold = voiceCallList.heldCalls.size
        val numberofActiveCalls = voiceCallList.activeCalls.size

        log.info(
            TAG,
            "onHOLD Total Calls: $count; Number of calls on Hold: $numberofCallsOnHold; Number of Active Calls: $numberofActiveCalls"
        )

        // The main path is taken when either id is missing or the list already has a call with
        // both ids. The else branch is reached only when both ids are present but match no call,
        // so sessionId is known to be non-null there and handle runs with a null callId, acting on
        // the whole session.
        if (callId == null || sessionId == null || voiceCallList.hasCallWithIds(sessionId, callId)) {

            // When an outgoing call is pending and both ids are known, the outgoing entry is
            // swapped for a call with these ids and that call is marked HOLD before the branches
            // below recount states.
            if (voiceCallList.hasOutgoingCall() && sessionId != null && callId != null) {
                voiceCallList.replaceOutgoingCallWith(sessionId, callId)
                voiceCallList.findCall(sessionId, callId)?.let {
                    voiceCallList.updateCallState(
                        it,
                        CallState.HOLD
                    )
                }
            }

            // With a null sessionId, nothing beyond the outgoing-call step above happens; the
            // signal is only logged.
            if (sessionId != null) {

                // The special path needs failed calls in the list and both held and holder true;
                // any other combination falls to the plain branch below.
                if (voiceCallList.hasFailedCalls() && isHoldSignal(isHeld, isHolder)) {
                    // A pending clear takes priority. The flag is reset before the manager is
                    // told, and the session is set ACTIVE even though the signal says held. handle
                    // is skipped, so no HoldSignalEvent is emitted for this signal.
                    if (voiceCallList.isClearPending) {
                        voiceCallList.isClearPending = false
                        signalingCoreManager.onClearPendingResolved()
                        voiceCallList.updateSessionCalls(
                            sessionId,
                            callId,
                            CallState.ACTIVE
                        )

                    } else {
                        // updateSessionCalls runs before handle, so the held and active counts
                        // handle reads already include this session's new state.
                        voiceCallList.updateSessionCalls(
                            sessionId,
                            callId,
                            if (isHeld) CallState.HOLD else CallState.ACTIVE
                        )
                        handle(
                            sessionId,
                            callId,
                            replace,
                            isHolder,
                            isHeld,
                            isTransfer
                        )
                    }


                } else {
                    voiceCallList.updateSessionCalls(
                        sessionId,
                        callId,
                        if (isHeld) CallState.HOLD else CallState.ACTIVE
                    )
                    handle(
                        sessionId,
                        callId,
                        replace,
                        isHolder,
                        isHeld,
                        isTransfer
                    )

                }

            }

        } else {
            handle(
                sessionId,
                null,
                replace,
                isHolder,
                isHeld,
                isTransfer
            )
        }

        log.info(TAG, " <-- processSignal")
    }

    /**
     * Both flags must be true; held alone or holder alone does not qualify.
     */
    private fun isHoldSignal(
        isHeld: Boolean,
        isHolder: Boolean
    ): Boolean = isHeld && isHolder

    /**
     * An empty replace is treated like a missing one, so only a non-empty replace selects merge or
     * transfer.
     */
    private fun handle(
        sessionId: String,
        callId: String?,
        replace: String?,
        isHolder: Boolean,
        isHeld: Boolean,
        isTransfer: Boolean
    ) {
        if (replace == null || replace.isEmpty()) {
            log.debug(TAG, "Normal Hold/Unhold or Switch calls case")
            handleHoldUnhold(
                sessionId,
                callId, isHolder, isHeld
            )
        } else {
            log.debug(
                TAG,
                "Case of Merge or Transfer call; Replace: $replace"
            )
            handleMergeOrTransfer(
                sessionId,
                callId,
                isHolder,
                isHeld,
                replace,
                isTransfer
            )

        }
    }

    /**
     * Branches first on holder, then on held. Within each branch, totalNumberOfSessions counts
     * calls (not distinct sessions) whose state is ACTIVE or HOLD.
     */
    private fun handleHoldUnhold(
        sessionId: String,
        callId: String?,
        isHolder: Boolean,
        isHeld: Boolean
    ) {
        when {
            isHolder -> {
                when {
                    isHeld -> {
                        log.info(TAG, "Hold--> held true, holder: true")

                        // Counts are taken before putCallOnHoldAsHolder, so they describe the list
                        // before this session is held.
                        val totalNumberOfSessions = voiceCallList.callSequence()
                            .filter { it.state == CallState.ACTIVE || it.state == CallState.HOLD }
                            .toList().size

                        val numberofCallsOnHold = voiceCallList.heldCalls.size

                        val numberofActiveCalls = voiceCallList.activeCalls.size

                        when {
                            // Every case here holds the session as holder; they differ only in
                            // whether event 5 (holdHolder) or event 16 (recreateScreen) follows.
                            totalNumberOfSessions == 1 -> {
                                putCallOnHoldAsHolder(sessionId)
                                holdHolder()
                            }
                            totalNumberOfSessions == 2 -> {
                                // Example: call A active in session s1 and call B held in s2,
                                // holding s1. The counts are 1 held and 1 active, and s1 has a
                                // single call, so recreateScreen is emitted. If A and B both
                                // belonged to s1, holdHolder would be emitted instead.
                                if (numberofCallsOnHold == 1 && numberofActiveCalls == 1) {

                                    putCallOnHoldAsHolder(sessionId)

                                    if (voiceCallList.hasMultipleCallsForSession(
                                            sessionId
                                        )
                                    ) {
                                        holdHolder()
                                    } else {
                                        recreateScreen()
                                    }

                                } else if (numberofActiveCalls == 2) {
                                    val ongoingCallList = voiceCallList.activeCalls
                                    // Two active calls in one session get holdHolder; two active
                                    // calls in different sessions get recreateScreen.
                                    if ((ongoingCallList.size == 2) && (ongoingCallList[0].sessionId == ongoingCallList[1].sessionId)) {

                                        putCallOnHoldAsHolder(sessionId)
                                        holdHolder()
                                    } else {
                                        putCallOnHoldAsHolder(sessionId)
                                        recreateScreen()
                                    }

                                } else {

                                    // Reached with two counted calls that are neither one held
                                    // plus one active nor two active, for example both held; it
                                    // uses the same rule as the one-held case.
                                    putCallOnHoldAsHolder(sessionId)

                                    if (voiceCallList.hasMultipleCallsForSession(
                                            sessionId
                                        )
                                    ) {
                                        holdHolder()
                                    } else {
                                        recreateScreen()
                                    }
                                }
                            }
                            else -> {
                                // Three or more ACTIVE or HOLD calls always get recreateScreen.
                                putCallOnHoldAsHolder(sessionId)
                                recreateScreen()
                            }
                        }

                    }
                    else -> {
                        log.info(TAG, "Hold--> held false, holder: true")
                        val totalNumberOfSessions = voiceCallList.callSequence()
                            .filter { it.state == CallState.ACTIVE || it.state == CallState.HOLD }
                            .toList().size

                        val numberofCallsOnHold = voiceCallList.heldCalls.size
                        when {
                            totalNumberOfSessions == 1 -> {
                                // attemptToUnhold may drop an outgoing call and returns false when
                                // the unhold fails, in which case no event is emitted.
                                if (attemptToUnhold(sessionId, callId)) {
                                    unholdWithActiveSession(sessionId)
                                }
                            }
                            totalNumberOfSessions == 2 -> {
                                when {
                                    // The multiple-calls test selects opposite events here and in
                                    // the two-held case below: one held call with a multi-call
                                    // session gives recreateScreen, while two held calls with a
                                    // multi-call session give unholdWithActiveSession.
                                    numberofCallsOnHold == 1 -> {
                                        if (attemptToUnhold(sessionId, callId)) {

                                            if (voiceCallList.hasMultipleCallsForSession(
                                                    sessionId
                                                )
                                            ) {
                                                recreateScreen()
                                            } else {
                                                unholdWithActiveSession(sessionId)
                                            }
                                        }
                                    }
                                    numberofCallsOnHold == 2 -> {
                                        if (attemptToUnhold(sessionId, callId)) {
                                            if (voiceCallList.hasMultipleCallsForSession(
                                                    sessionId
                                                )
                                            ) {
                                                unholdWithActiveSession(sessionId)
                                            } else {
                                                recreateScreen()
                                            }
                                        }
                                    }
                                    else -> log.error(TAG, "Error case for unhold")
                                }
                            }
                            else -> {
                                if (attemptToUnhold(sessionId, callId)) {
                                    if (voiceCallList.hasMultipleCallsForSession(
                                            sessionId
                                        )
                                    ) {
                                        unholdWithActiveSession(sessionId)
                                    } else {
                                        recreateScreen()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> when {
                isHeld -> {
                    log.info(TAG, "Hold--> held true, holder: false")

                    val totalNumberOfSessions = voiceCallList.callSequence()
                        .filter { it.state == CallState.ACTIVE || it.state == CallState.HOLD }
                        .toList().size

                    when {
                        // A single ACTIVE or HOLD call is held as non-holder and holdHoldee (event
                        // 6) is emitted.
                        totalNumberOfSessions == 1 -> {
                            putCallOnHold(sessionId)
                            holdHoldee()
                        }
                        else -> {
                            if (callId != null) {
                                // If either id is empty, nothing is put on hold, yet
                                // recreateScreen below still runs.
                                if (sessionId.isNotEmpty() && callId.isNotEmpty()) {
                                    // Matches only the call identified by both ids
                                    val predicate: (VoiceCall) -> Boolean = {
                                        it.sessionId == sessionId && it.callId == callId
                                    }
                                    voiceCallList.holdMatchingCalls(
                                        predicate,
                                        false
                                    )
                                }
                            } else putCallOnHold(sessionId)

                            recreateScreen()
                        }
                    }
                }
                else -> {
                    log.info(TAG, "Hold--> held false, holder: false")

                    val totalNumberOfSessions = voiceCallList.callSequence()
                        .filter { it.state == CallState.ACTIVE || it.state == CallState.HOLD }
                        .toList().size

                    val numberofCallsOnHold = voiceCallList.heldCalls.size

                    when {
                        // For a single call, it is resumed only if it is the one held call and its
                        // session has no active call; otherwise only an error is logged.
                        totalNumberOfSessions == 1 -> {
                            when {
                                numberofCallsOnHold == 1 -> {
                                    if (!voiceCallList.hasActiveCallForSession(sessionId)
                                    ) {
                                        voiceCallList.unholdCall(sessionId, callId)
                                        unholdHoldee()
                                    }
                                }
                                else -> log.error(
                                    TAG,
                                    "Unhold received without a call on hold"
                                )
                            }
                        }
                        totalNumberOfSessions == 2 -> {

                            // This case applies when the session has several calls and the list
                            // has exactly two calls, so both calls belong to this session. It
                            // resumes only if one of them is in HOLD, and emits unholdHoldee.
                            if (voiceCallList.hasMultipleCallsForSession(
                                    sessionId
                                ) && voiceCallList.countCalls() == 2
                            ) {
                                if (voiceCallList.calls.any {
                                    it.sessionId == sessionId && it.state == CallState.HOLD
                                }) {
                                    voiceCallList.unholdCall(sessionId, callId)
                                    unholdHoldee()
                                }
                            } else {
                                when {
                                    numberofCallsOnHold == 1 -> {

                                        // The session whose call is active is looked up before
                                        // unholdCall, so it names the call that was active before
                                        // the target is resumed, not the target itself. If no call
                                        // is ACTIVE it falls back to an empty string, which the
                                        // filter below is meant not to match.
                                        if (!voiceCallList.hasActiveCallForSession(
                                                sessionId
                                            )
                                        ) {
                                            // Session of the currently active call, which gets put on hold
                                            val sessionIdFiltering =
                                                voiceCallList.callSequence()
                                                    .filter { it.state == CallState.ACTIVE }
                                                    .map { it.sessionId }
                                                    .firstOrNull() ?: ""
                                            // Resumes the target, then puts the previously active
                                            // session's ACTIVE calls on hold. The swap ends with
                                            // switchCalls (event 10) carrying the resumed
                                            // session's call.
                                            voiceCallList.unholdCall(sessionId, callId)

                                            voiceCallList.calls.filter {
                                                it.sessionId == sessionIdFiltering && it.state == CallState.ACTIVE
                                            }.forEach {
                                                voiceCallList.updateCallState(
                                                    it,
                                                    CallState.HOLD
                                                )
                                            }
                                            switchCalls(sessionId)
                                        }
                                    }
                                    numberofCallsOnHold == 2 -> {
                                        if (!voiceCallList.hasActiveCallForSession(
                                                sessionId
                                            )
                                        ) {
                                            voiceCallList.unholdCall(sessionId, callId)
                                            unholdHoldee()
                                        }
                                    }
                                    else -> log.error(
                                        TAG,
                                        "Unhold received without a call on hold"
                                    )
                                }
                            }
                        }
                        else -> {
                            // With three or more calls, the unhold is applied without checking
                            // whether the session has an active call, and recreateScreen always
                            // follows.
                            voiceCallList.unholdCall(sessionId, callId)
                            recreateScreen()
                        }
                    }

                }
            }
        }
    }

    /**
     * Nothing happens if no call matches sessionId and callId. Only signals with held false change
     * anything: a held signal in either holder branch is ignored.
     */
    private fun handleMergeOrTransfer(
        sessionId: String,
        callId: String?,
        isHolder: Boolean,
        isHeld: Boolean,
        replace: String,
        isTransfer: Boolean
    ) {
        voiceCallList.findCall(sessionId, callId)?.let { call ->

            if (isHolder) {
                if (!isHeld) {
                    // The call is moved to the session named by replace before its flags are
                    // checked. unholdHoldee is emitted whether or not the call's own holder flag
                    // was set.
                    call.sessionId = replace
                    if (call.holder) {

                        call.held = false
                        call.holder = false
                        voiceCallList.updateCallState(
                            call,
                            CallState.ACTIVE
                        )
                    }
                    unholdHoldee()
                }
            } else {
                if (!isHeld) {
                    // With exactly one held call, a merge moves the call into the replace session
                    // and reactivates it unless the call is itself the holder. A transfer marks
                    // the call and removes it using its unchanged session id.
                    if (voiceCallList.heldCalls.size == 1) {

                        if (!isTransfer) {
                            call.sessionId = replace
                            if (!call.holder) {
                                call.held = false
                                voiceCallList.updateCallState(
                                    call,
                                    CallState.ACTIVE
                                )
                            }
                        } else {
                            call.isCallTransferGoingOn = true
                            voiceCallList.removeCallsBySession(
                                call.sessionId,
                                call.callId
                            )
                        }

                        unholdHoldee()
                    } else {
                        // With any other number of held calls, only a transfer moves and
                        // reactivates the call; a merge changes nothing. Event 7 is emitted in
                        // both cases.
                        if (isTransfer) {
                            call.sessionId = replace

                            if (!call.holder) {
                                call.held = false
                                voiceCallList.updateCallState(
                                    call,
                                    CallState.ACTIVE
                                )
                            }

                        }
                        unholdHoldee()
                    }

                }
            }
        }

    }

    private fun unholdWithActiveSession(sessionId: String) {
        // Uses the session-only lookup and sends the found call with event 8; if the session has
        // no call, nothing is emitted.
        val existingSession = voiceCallList.findCall(sessionId)
        if (existingSession != null) {
            observable.onNext(
                HoldSignalEvent(
                    8,
                    existingSession
                )
            )
        }
    }

    private fun switchCalls(sessionId: String) {
        // Same lookup as unholdWithActiveSession, but the found call is sent with event 10.
        val existingSession = voiceCallList.findCall(sessionId)
        if (existingSession != null) {
            observable.onNext(
                HoldSignalEvent(
                    10,
                    existingSession
                )
            )
        }
    }

    /**
     * The false flag marks the hold as done by the other party, as opposed to
     * putCallOnHoldAsHolder, which passes true.
     */
    private fun putCallOnHold(sessionId: String) {
        voiceCallList.holdCallsBySession(sessionId, false)
    }

    private fun putCallOnHoldAsHolder(sessionId: String) {
        voiceCallList.holdCallsBySession(sessionId, true)
    }

    private fun attemptToUnhold(sessionId: String, callId: String?): Boolean {
        // Any outgoing call is removed before unholding unless its type is CALL_TRANSFER, so a
        // transfer in progress keeps its outgoing entry.
        if (voiceCallList.getOutgoingCall() != null) {
            if (voiceCallList.getOutgoingCall()?.type != CallType.CALL_TRANSFER) {
                voiceCallList.removeOutgoingCall()
            }
        }

        // A null callId resumes every call of the session through unholdCalls; otherwise only the
        // one call is resumed. The boolean from either call decides whether the caller emits its
        // event.
        val result = if (callId == null) {
            voiceCallList.unholdCalls(sessionId)
        } else {
            voiceCallList.unholdCall(sessionId, callId)
        }

        if (!result) {
            log.info(TAG, "Unhold Failed")
        }
        return result
    }

    /**
     * The four emitters below send an event with only a code and no call: 5 here, 6 in holdHoldee,
     * 7 in unholdHoldee and 16 in recreateScreen.
     */
    private fun holdHolder() {
        observable.onNext(HoldSignalEvent(5))
    }

    private fun holdHoldee() {
        observable.onNext(HoldSignalEvent(6))
    }


    private fun unholdHoldee() {
        observable.onNext(
            HoldSignalEvent(
                7
            )
        )
    }

    private fun recreateScreen() {
        observable.onNext(HoldSignalEvent(16))
    }
}
