package app.firebase.messaging

/**
 * Logs a parser failure when trying to parse a new push notification message to emitting
 * a push notification signal body.
 */
class ParseFailureLogger(private val handler: FirebaseMessageHandler) : () -> Unit {
    /**
     * Only logs; the failed message is dropped and no listener is notified.
     */
    override fun invoke() {
        handler.log.error(TAG, "Can't parse Firebase message")
    }

    companion object {
        private const val TAG = "FirebaseMessageHandler"
    }
}
