package app.activity

/**
 * Nothing is happening.
 */
object Idle : AuthState()
