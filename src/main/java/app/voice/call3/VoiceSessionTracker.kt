/*
 * Turns the call list into per-session summaries and picks the call to show. updateSessions
 * rebuilds sessions from each session id and may replace activeCall. The getters only filter that
 * snapshot, so updateSessions must run after the call list changes.
 */
package app.voice.call3

import app.util2.ViewUtils

open class VoiceSessionTracker(private val voiceCallList: VoiceCurrentCallList) {

    internal var sessions: List<VoiceSession> = mutableListOf()
    /**
     * Keeps its previous value when an update finds no visible session.
     */
    var activeCall: VoiceCall? = null; private set

    /**
     * Excludes genie sessions, sessions held by this user, all-failed sessions and sessions whose
     * status is OUTGOING_CALL.
     */
    open fun getIncomingSessions(): List<VoiceSession> =
        sessions.filterNot { it.isGenieSession || it.isHoldByCurrentUser || it.isFailedSession }
            .filterNot { it.callStatus == CallStatus.OUTGOING_CALL }

    open fun getHeldSessions(): List<VoiceSession> = sessions
        .filterNot { it.isGenieSession }
        .filter { it.isHoldByCurrentUser }

    open fun findOutgoingSession(): VoiceSession? = sessions.find(VoiceSession::isOutgoingCall)

    open fun updateSessions() {
        sessions = voiceCallList.getCallSessionIds().map { sessionId ->
            val calls = voiceCallList.getCallsForSession(sessionId)
            val isConferenceCall = calls.size > 1
            // OUTGOING_CALL wins if any call is dialing: one outgoing and one held call give
            // OUTGOING_CALL, two held calls give ON_HOLD, and two other calls give
            // ACTIVE_CONFERENCE_CALL.
            val callStatus = when {
                calls.any { it.state == CallState.OUTGOING_CALL } -> CallStatus.OUTGOING_CALL
                calls.all { it.state == CallState.HOLD } -> CallStatus.ON_HOLD
                calls.size > 1 -> CallStatus.ACTIVE_CONFERENCE_CALL
                else -> CallStatus.ACTIVE_CALL
            }
            val isGenieSession = ViewUtils.isGenieJid(sessionId)
            // With no calls, all() is true, so an empty session is ON_HOLD, held by this user and
            // failed, and getIncomingSessions drops it.
            val isHoldByCurrentUser = calls.all { it.holder }
            val isHoldByOtherUser = calls.all { !it.holder && it.held }
            val isFailedSession = calls.all { it.state == CallState.FAILED }
            // Checked across the whole list, so every session gets the same value and counts as
            // outgoing whenever any outgoing call failed.
            val hasOutGoingFailedSession = voiceCallList.hasFailedOutgoingCall()
            val sessionType = when {
                calls.isEmpty() -> SessionType.FAILED_ACTIVE_SESSION
                calls.size > 1 -> SessionType.ACTIVE_SESSION
                else -> {
                    val call = calls[0]
                    val callState = call.state
                    val previousState = call.previousStateBeforeFailed
                    // With a single call, FAILED from HOLD gives FAILED_HOLD_SESSION; FAILED from
                    // INIT also needs type OUTGOING_CALL_FAILED, and otherwise falls to
                    // ACTIVE_SESSION.
                    when {
                        callState == CallState.FAILED && previousState == CallState.ACTIVE -> SessionType.FAILED_ACTIVE_SESSION
                        callState == CallState.FAILED && previousState == CallState.HOLD -> SessionType.FAILED_HOLD_SESSION

                        callState == CallState.FAILED && previousState == CallState.INIT
                            && call.type == CallType.OUTGOING_CALL_FAILED -> SessionType.FAILED_OUTGOING_SESSION

                        callState == CallState.HOLD -> SessionType.HOLD_SESSION
                        else -> SessionType.ACTIVE_SESSION
                    }
                }
            }

            VoiceSession(
                session = sessionId,
                callList = calls,
                isConferenceCall = isConferenceCall,
                callStatus = callStatus,
                isGenieSession = isGenieSession,
                isHoldByCurrentUser = isHoldByCurrentUser,
                isHoldByOtherUser = isHoldByOtherUser,
                isFailedSession = isFailedSession,
                hasOutGoingFailedSession = hasOutGoingFailedSession,
                sessionType = sessionType
            )
        }

        // Only the first incoming session counts. The statuses built above are never incoming
        // broadcasts, and incoming sessions exclude OUTGOING_CALL, so it is kept only for a
        // conference or when any outgoing call failed.
        val visibleSession = getIncomingSessions().firstOrNull()
                                 ?.takeIf {
                                     it.isConferenceCall ||
                                         it.callStatus in listOf(
                                         CallStatus.INCOMING_BROADCAST_CALL,
                                         CallStatus.INCOMING_URGENT_BROADCAST_CALL
                                     )
                                         || it.isOutgoingCall
                                 }
        // The active call is only replaced when a visible session exists
        visibleSession?.let { activeCall = it.callList.firstOrNull() }
    }
}
