package app.activity

/**
 * An asynchronous operation is in progress.
 */
object Loading : AuthState()
