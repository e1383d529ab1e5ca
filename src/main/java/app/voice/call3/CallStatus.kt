/*
 * Statuses a voice session can carry; the session tracker sets four of them from its calls.
 */
package app.voice.call3

enum class CallStatus {
    ACTIVE_CALL,
    ACTIVE_CONFERENCE_CALL,
    ON_HOLD,
    OUTGOING_CALL,
    OUTGOING_GROUP_CALL,
    OUTGOING_BROADCAST_CALL,
    INCOMING_BROADCAST_CALL,
    INCOMING_URGENT_BROADCAST_CALL,
    OUTGOING_URGENT_BROADCAST_CALL,
    OUTGOING_PANIC_CALL
}
