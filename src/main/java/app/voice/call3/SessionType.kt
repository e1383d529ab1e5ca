/*
 * Session kinds the tracker assigns, split by held, failed and outgoing-failed.
 */
package app.voice.call3

enum class SessionType {
    ACTIVE_SESSION,
    HOLD_SESSION,
    FAILED_ACTIVE_SESSION,
    FAILED_HOLD_SESSION,
    FAILED_OUTGOING_SESSION
}
