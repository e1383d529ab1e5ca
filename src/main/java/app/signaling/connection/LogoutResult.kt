package app.signaling.connection

/**
 * Outcome of logging out of the signalling gateway.
 */
enum class LogoutResult {
    Success,
    Error
}
