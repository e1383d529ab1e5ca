package app.voice.call3

import app.log.Logger2
import app.voice.call3.VoiceCallEventType.ADD
import app.voice.call3.VoiceCallEventType.REMOVE
import app.voice.call3.VoiceCallEventType.UPDATE
import app.webrtc.session.MulticastMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Stores the current known calls and their state.
 */
class VoiceCurrentCallList(private val log: Logger2) {

    var isCallListLocked = false

    var isClearPending = false
    fun hasActiveGenieCall(): Boolean {
        return calls.any { it.state == CallState.ACTIVE && it.isBroadcast }
    }
    /**
     * Observe a call list that can have it's calls added/updated/removed/etc.
     */
    internal val calls = ConcurrentLinkedDeque<VoiceCall>()
    internal val callEvents = PublishSubject.create<VoiceCallEvent>()
    /**
     * Cellular calls never reach subscribers of this stream, although they are still stored and
     * still appear in observeNonCellularPresence triggers.
     */
    val callListObservable: Observable<VoiceCallEvent> = callEvents.filter(NonCellularCallFilter)

    /** After each change of the list: true when it holds no call. */
    val callsCleared: Observable<Boolean> = callEvents.map { calls.isEmpty() }

    /** An unhold was asked for while offline; SignalingCoreManager sends it once reconnected. */
    var unHoldPending = false

    fun hasCalls(): Boolean = calls.isNotEmpty()

    /** The distinct sessions of the listed calls. */
    val callSessionIds: Set<String>
        get() = calls.mapTo(HashSet()) { it.sessionId }

    fun hasActiveCall(): Boolean = hasCallInState(CallState.ACTIVE)

    fun hasActiveCellularCall(): Boolean = calls.any { it.type == CallType.CELLULAR && it.state == CallState.ACTIVE }

    fun hasLiveCall(): Boolean = hasActiveCall() || hasActiveCellularCall() || hasCallInState(CallState.INIT)

    fun hasCallWithIds(sessionId: String, callId: String): Boolean {
        return calls.any { it.sessionId == sessionId && it.callId == callId }
    }

    fun hasHeldCall(): Boolean = calls.any { it.state == CallState.HOLD && it.holder && it.held }
     fun hasCallInState(stateVoice: CallState): Boolean = callSequence().any { it.state == stateVoice }
    fun hasCellularCall(): Boolean = getCellularCall() != null

    fun hasFailedCalls(): Boolean = getFailedCalls().isNotEmpty()

    fun hasFailedOutgoingCall(): Boolean = getFailedOutgoingCall() != null

    /** Returns true if we are not still in an INIT state*/
    fun hasNonInitCall(sessionId: String, callId: String?): Boolean {
        // A null callId matches only calls whose callId is the empty string.
        return calls.any { it.sessionId == sessionId && it.callId == (callId ?: "") && it.state != CallState.INIT }
    }

    fun hasVisibleCall(): Boolean {
        return calls.any { it.isPanic }
    }

    /** Returns boolean check for a call active for passed sessionId
     * @param sessionID
     * @return true/false
     */
    fun hasActiveCallForSession(sessionID: String): Boolean {
        return calls.any { it.sessionId == sessionID && it.state == CallState.ACTIVE }
    }
    /** Check if there is more than one call for the session
     * @param sessionID
     * @return true/false
     */
    fun hasMultipleCallsForSession(sessionID: String): Boolean {
        val calls = getCallsForSession(sessionID)
        return calls.size > 1
    }

    /**
     * Log the current list of calls
     */
    fun logCallList(action: String){
        if (calls.isEmpty()) {
            log.debug(TAG, "Action: $action  Call List: Empty")
        }
        else log.debug(TAG, "Action: $action  Call List:\n  ${calls.joinToString("\n  ")}")
    }

    /**
     * Set the calls that match the passed sessionId as held and a holder of that call if
     * isHolder is set.
     */
    fun holdCallsBySession(sessionId: String?, isHolder: Boolean): Boolean {
        if (!sessionId.isNullOrEmpty()) return holdMatchingCalls(matchSessionId(sessionId), isHolder)
        return false
    }


    fun holdMatchingCalls(predicate: (VoiceCall) -> Boolean, isHolder: Boolean): Boolean {
        val matchingCalls = calls.filter { predicate(it) }
        for (call in matchingCalls) {
            call.held = true
            // Holder is sticky: once set, a later hold with isHolder false keeps it.
            call.holder = call.holder || isHolder
            updateCallState(call, CallState.HOLD)
            logCallList("Hold")
        }
        // Returns true even when no call matched.
        return true
    }




    /**
     * Remove the call from our list of calls and indicate to our observers that it's removed.
     */
    fun removeCall(call: VoiceCall){
        calls -= call
        callEvents.onNext(VoiceCallEvent(call, REMOVE))
        logCallList("Remove")
    }

    /**
     * Remove all the known calls that match the passed
     * sessionId and callId.
     */
    fun removeCallsBySession(sessionId: String?, callId: String?) {
        // A null sessionId means clear every non-cellular call, not just one session's.
        if (sessionId == null){
            clearNonCellularCalls()
            return
        } else {
            val iter = calls.iterator()
            while (iter.hasNext()) {
                val call = iter.next()
                if (call.sessionId != sessionId) continue
                // A null callId removes every call of the session.
                if (callId != null && call.callId != callId) continue
                iter.remove()
                callEvents.onNext(VoiceCallEvent(call, REMOVE))
                logCallList("Remove")
        }
        }
    }



    /**
     * Remove all failed calls from the list.
     */
    fun removeAllCalls() {
        // Despite the name, only FAILED calls are removed.
        getFailedCalls(). forEach(::removeCall)
    }

    /**
     * Dismiss a genie call
     * @return true if genie call was dismissed
     */
    fun removeGenieCall(sessionId: String?): Boolean {
        val genieCall = getGenieCall()
        // Returns false both when there is no genie call and when it belongs to the passed
        // session, so only a genie call from a different session is dismissed.
        if (genieCall == null || sessionId == genieCall.sessionId) {
            return false
        }
        calls.remove(genieCall)
        callEvents.onNext(VoiceCallEvent(genieCall, REMOVE))
        logCallList("Remove Genie")
        return true
    }

    fun removeOutgoingCall(){
        getOutgoingCall()?.let(::removeCall)
    }

    fun failCallsWithReason(reason: String?) {
        val nonFailedCalls = calls.filter { it.state != CallState.FAILED }
        for (failCall in nonFailedCalls){
            // The prior state is kept so it can be inspected after the failure. Already failed
            // calls are skipped so their recorded prior state is not overwritten with FAILED.
            failCall.previousStateBeforeFailed = failCall.state
            failCall.state = CallState.FAILED
            failCall.errorMessage = reason
            callEvents.onNext(VoiceCallEvent(failCall, UPDATE))
        }
    }

    /**
     * @return total No. of calls count
     */
    fun countCalls(): Int {
        return callSequence().count()
    }

    /**
     * Release the hold and hold status of the calls that match the passed sessionId. Calls that are
     * held but not the holder are skipped.
     */
    fun unholdCalls(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        for (call in getCallsForSession(sessionId)) {
            // Calls held by another party are left on hold. Only the holder side, or calls not
            // held, are made ACTIVE.
            if (call.held && !call.holder) continue
            call.held = false
            call.holder = false
            updateCallState(call, CallState.ACTIVE)
            logCallList("Unhold")
        }
        return true
    }

    /**
     * Release the hold of the first call that matches the passed sessionId and callId and is not
     * the holder.
     */
    fun unholdCall(sessionId: String?, callId: String?): Boolean {
        if (sessionId.isNullOrEmpty() || callId.isNullOrEmpty()) return false
        // Only a call that is not the holder is released, and its holder flag is left unchanged.
        var call: VoiceCall? = calls.find{ it.sessionId == sessionId && it.callId == callId && !it.holder}
        call?.let {
            it.held = false
            updateCallState(it, CallState.ACTIVE)
            logCallList("Unhold")
            return true
        }
        return false
    }

    /**
     * Add a new call to our list with the expected state.
     */
    fun addCall(body: VoiceCall, voiceCallState: CallState){
        // Removing while iterating is allowed here because ConcurrentLinkedDeque iterators are
        // weakly consistent and never throw ConcurrentModificationException.
        for (failedCall in calls) if (failedCall.sessionId == PANIC_CALL_INITIATOR) {
            removeCall(failedCall)
        }
        body.state = voiceCallState
        // A call counts as placed by this device when it starts as OUTGOING_CALL or already
        // carries a valid session.
        if (body.state == CallState.OUTGOING_CALL || body.hasValidSession()) body.isPlacedByMe = true
        calls += body
        callEvents.onNext(VoiceCallEvent(body, ADD))
        logCallList("Add")
    }

    /**
     * Copy the new call's details onto the given outgoing call, make it active and remove the new call.
     */
    fun replaceOutgoingCall(outGoingCall: VoiceCall?, newCall: VoiceCall?) {
        if (outGoingCall == null || newCall == null) {
            log.error(TAG, "No OutGoing Call Found")
            return
        }
        outGoingCall.sessionId = newCall.sessionId
        outGoingCall.callId = newCall.callId
        outGoingCall.type = newCall.type
        outGoingCall.priority = newCall.priority
        outGoingCall.holder = newCall.holder
        outGoingCall.held = newCall.held
        outGoingCall.callerDisplayName = newCall.callerDisplayName
        // An empty callerEntityId on the new call keeps the outgoing call's existing value. All
        // other fields are overwritten unconditionally.
        if (newCall.callerEntityId.isNotEmpty()) outGoingCall.callerEntityId = newCall.callerEntityId
        outGoingCall.calledEntityId = newCall.calledEntityId
        outGoingCall.calledDisplayName = newCall.calledDisplayName
        outGoingCall.state = CallState.ACTIVE
        outGoingCall.startTime = (Calendar.getInstance().time)
        // The new call is dropped because its details now live on the outgoing call. Observers get
        // a REMOVE for it before the UPDATE, so the merged call is never shown twice.
        calls.remove(newCall)
        callEvents.onNext(VoiceCallEvent(newCall, REMOVE))
        callEvents.onNext(VoiceCallEvent(outGoingCall, UPDATE))
        logCallList("Update Out")
    }

    fun clearNonCellularCalls() {
        // The filtered list is collected before removal, so the REMOVE events describe exactly the
        // calls that were taken out.
        val nonCellularCalls = calls.filter { it.type != CallType.CELLULAR }
        calls.removeAll(nonCellularCalls)
        for (call in nonCellularCalls){
            callEvents.onNext(VoiceCallEvent(call, REMOVE))
        }
        // Any pending clear request is considered satisfied after this.
        isClearPending = false
        logCallList("Clear")
    }

    fun updateCallState(call: VoiceCall, voiceCallState: CallState){
        if (voiceCallState == CallState.ACTIVE) {
            // Checked before setState, while the call still reports its old OUTGOING_CALL state.
            if (call.state == CallState.OUTGOING_CALL) call.isPlacedByMe = true
            // Date(0) marks a start time that was never set. Only the first activation stamps it,
            // so resuming from hold keeps the original start time.
            if (call.startTime == Date(0)) call.startTime = Calendar.getInstance().time
        }

        call.state = voiceCallState
        callEvents.onNext(VoiceCallEvent(call, UPDATE))
        logCallList("Update State")
    }

    /**
     * Remove all genie, broadcast and INIT calls.
     */
    fun removeEndedCalls() {
        // Removes calls with a valid session, broadcast calls, and calls still in INIT.
        calls.filter { it.hasValidSession() || it.isBroadcast || it.state == CallState.INIT }.forEach(::removeCall)
    }

    fun setBroadcastType(sessionID: String, broadcastType: MulticastMode) {
        calls.filter { it.sessionId == sessionID && it.isBroadcast }.forEach { call ->
            call.broadcastCallType = broadcastType
        }
    }

    val activeCalls: List<VoiceCall>
       get() = callSequence().filter(activeCall).toList()

    fun updateSessionCalls(sessionId: String, callId: String?, state: CallState){
        // Prefers an exact session/callId match and falls back to the first call of the session.
        // For example, a null or unmatched callId still resolves to the session's first call.
        val existingCall = findCall(sessionId, callId) ?: findCall(sessionId)
        // Lazy so the session count is only computed when the first branch is reached with a null
        // callId.
        val numberOfCalls by lazy { getCallsForSession(sessionId).size  }
        val failedCalls = calls.filter { it.state == CallState.FAILED }
        // Only FAILED calls are touched. With a null callId and more than one call in the session,
        // every failed call gets the new state without an UPDATE event. Otherwise the matched call
        // is restored and announced, and other failed calls are dropped once the session goes
        // ACTIVE.
        failedCalls.forEach { call ->
            when {
                callId == null && numberOfCalls > 1 ->
                {
                    call.state = state
                }
                call == existingCall -> {
                    // A held call coming back ACTIVE goes through unholdCalls so that held/holder
                    // flags for the whole session are cleared together.
                    if (call.held && state == CallState.ACTIVE){
                        unholdCalls(sessionId)
                        // unholdCalls skips a call held by the other party, so it is set here.
                        if (call.state == CallState.FAILED) call.state = state
                    } else call.state = state
                    call.previousStateBeforeFailed = CallState.INIT
                    callEvents.onNext(VoiceCallEvent(call, UPDATE))
                }
                state == CallState.ACTIVE && existingCall != null ->
                {
                   removeCall(call)
                }
            }
        }
    }

    /** Replace the pending outgoing call with the call found for the passed sessionId and callId
     * @param sessionId session of the call to take over
     */
    fun replaceOutgoingCallWith(sessionId: String, callId: String?) {

        replaceOutgoingCall(getOutgoingCall(), findCall(sessionId, callId))

    }

    fun findCall(sessionId: String?, callId: String? = null): VoiceCall? {
        return if (callId.isNullOrBlank()) {
            calls.firstOrNull { it.sessionId == sessionId }
        } else {
            calls.firstOrNull { it.sessionId == sessionId && it.callId == callId }
        }
    }

    fun awaitGenieCompletion(): Completable {
        // The genie wait is a race: whichever side finishes first wins. The event side completes
        // on the first REMOVE of a call with a valid session, or fails after 10 seconds and that
        // error is swallowed by onErrorComplete. The deferred side checks the list at subscription
        // time and completes at once if no genie call is present, so a caller never waits when
        // nothing is pending.
        return callListObservable
                .filter(RemovedGenieCallFilter)
                .timeout(10, TimeUnit.SECONDS, Schedulers.computation(), Observable.error(TimeoutException("Timed out waiting for genie to complete")))
                .firstElement()
                .ignoreElement()
                .ambWith(Completable.defer {
                    if (getGenieCall() == null) {
                        return@defer Completable.complete()
                    }
                    Completable.never()
                })
                .onErrorComplete()
    }
    private val activeCall: (VoiceCall) -> Boolean = { it.state == CallState.ACTIVE }
    private val matchSessionId: (String) -> (VoiceCall) -> Boolean = { sessionId -> { it.sessionId == sessionId } }
    private val heldCall: (VoiceCall) -> Boolean = { it.state == CallState.HOLD }
    private val initCall: (VoiceCall) -> Boolean = { it.state == CallState.INIT }
    private val notEndedNonCellular: (VoiceCall) -> Boolean = { !it.hasValidSession() && it.type != CallType.CELLULAR }
    /**
     * Counting and session queries built on this sequence skip cellular calls and calls with a
     * valid session, while the direct calls queries see everything.
     */
    fun callSequence() = calls.asSequence().filter(notEndedNonCellular)
    /**
     * @return list of calls for the session
     */
    fun getCallsForSession(sessionId: String?): List<VoiceCall> = calls.filter { it.sessionId == sessionId  }

    /**
     * @return cellular call
     */
    fun getCellularCall(): VoiceCall? = calls.firstOrNull { it.type == CallType.CELLULAR }

    /**
     * @return failed calls
     */
    fun getFailedCalls(): List<VoiceCall> = calls.filter { it.state == CallState.FAILED }

    /**
     * @return failed outgoing call
     */
    fun getFailedOutgoingCall(): VoiceCall? {
        // Requires both FAILED state and the OUTGOING_CALL_FAILED type.
        for (call in calls) if (call.state == CallState.FAILED && call.type == CallType.OUTGOING_CALL_FAILED) {
            return call
        }
        return null
    }

    /**
     * @return genie Call
     */
    fun getGenieCall(): VoiceCall? = calls.firstOrNull{ it.hasValidSession() }

    /**
     * The Genie session is up and prompting: its call, when listed, becomes ACTIVE.
     */
    fun onGenieActive() {
        getGenieCall()?.let { updateCallState(it, CallState.ACTIVE) }
    }

    /**
     * @return if call entity has any calls
     */
    fun hasAnyCall(): Boolean = calls.isNotEmpty()

    /**
     * @return genie call available
     */
    fun hasGenieCall(): Boolean = calls.any { it.hasValidSession() } 

    /**
     * @return non cellular calls present
     */
    fun hasNonCellularCall(): Boolean = calls.any { it.type != CallType.CELLULAR }

    /**
     * Observe a boolean that notifies of the presence of any non cellular calls.
     */
    fun observeNonCellularPresence(): Observable<Boolean>{
        // Emits the current presence first, then re-checks on every event including cellular ones.
        // distinctUntilChanged suppresses repeats, e.g. true, true, false emits true, false.
        return Observable.concat(
                Observable.just(hasNonCellularCall()),
                callEvents.map { hasNonCellularCall() }
        ).distinctUntilChanged()
    }

    /**
     * @return if outgoing call is available
     */
    fun hasOutgoingCall(): Boolean = calls.any { it.state == CallState.OUTGOING_CALL }

    /** Adding or transferring a call waits while a call is still being placed or rings. */
    fun isAddTransferBlocked(): Boolean = hasOutgoingCall() || getInitCall() != null

    /**
     * @return If the current call list has any counted calls.
     */
    fun hasCountedCalls(): Boolean = countCalls() > 0

    /**
     * @return pending call available
     */
    fun hasPendingCall(): Boolean = calls.any { it.isWebOutGoingCall }

    /**
     * @return held calls present
     */
    val heldCalls: List<VoiceCall> get() = callSequence().filter(heldCall).toList()

    fun getInitCall(): VoiceCall? = callSequence().filter(initCall).firstOrNull()

    /** Return the non-INIT calls for the passed sessionId, or all non-INIT calls if it is null
     * @param sessionId
     * @return list of calls
     */
    fun getOtherCalls(sessionId: String?): List<VoiceCall> = calls.filter { (it.sessionId == sessionId || (sessionId == null)) && it.state != CallState.INIT }

    /**
     * return outgoing call
     */
    fun getOutgoingCall(): VoiceCall? = calls.firstOrNull { it.state == CallState.OUTGOING_CALL }

    /**
     * return visible call
     */
    fun getVisibleCall(): VoiceCall? = calls.firstOrNull { it.isPanic }

    /**
     * return call session id's
     */
    fun getCallSessionIds(): List<String> = callSequence().map { it.sessionId }.filterNotNull().distinct().toList()

    /**
     * return flagged call
     */
    fun getFlaggedCall(): VoiceCall? = calls.find { it.isBroadcast }

    companion object{
        private const val TAG = "VoiceCurrentCallList"
        private const val PANIC_CALL_INITIATOR = "panicCallInitiator"

        private object NonCellularCallFilter: Predicate<VoiceCallEvent> {
            override fun test(t: VoiceCallEvent) : Boolean {
                return t.call.type != CallType.CELLULAR
            }
        }
    }

    private object RemovedGenieCallFilter: Predicate<VoiceCallEvent> {
        override fun test(t: VoiceCallEvent): Boolean {
            return t.type == REMOVE && t.call.hasValidSession()
        }

    }
}
