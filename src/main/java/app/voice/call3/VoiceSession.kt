/*
 * Snapshot of one call session built by the session tracker: its calls, plus the status, hold and
 * failure flags derived from them.
 */
package app.voice.call3

data class VoiceSession(
    var session: String,
    var callList: List<VoiceCall>,
    var isConferenceCall: Boolean,
    var callStatus: CallStatus,
    var isGenieSession: Boolean,
    var isHoldByCurrentUser: Boolean,
    var isHoldByOtherUser: Boolean,
    var isFailedSession: Boolean,
    var hasOutGoingFailedSession: Boolean,
    var sessionType: SessionType
) {
    /**
     * True for these four outgoing statuses, or whenever the tracker found any failed outgoing
     * call in the list.
     */
    val isOutgoingCall: Boolean
        get() = callStatus in listOf(
            CallStatus.OUTGOING_CALL,
            CallStatus.OUTGOING_BROADCAST_CALL,
            CallStatus.OUTGOING_GROUP_CALL,
            CallStatus.OUTGOING_URGENT_BROADCAST_CALL
        )
            || hasOutGoingFailedSession
}
