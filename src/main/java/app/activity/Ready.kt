package app.activity

/**
 * Ready to perform authentication.
 */
object Ready : AuthState()
