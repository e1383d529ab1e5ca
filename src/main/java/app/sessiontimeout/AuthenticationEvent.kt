package app.sessiontimeout

/**
 * Carries the result of an authentication attempt.
 */
data class AuthenticationEvent(val isAuthenticationSuccessful: Boolean = false)
