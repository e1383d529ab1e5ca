package app.firebase.messaging

import app.log.Logger2

/**
 * Holds the token manager together with a logger.
 */
class FirebaseTokenContext(val firebaseTokenManager: FirebaseTokenManager, val log: Logger2) {
    /** Saves a push token that Firebase issued in place of the old one. */
    fun refresh(token: String) {
        log.debug("FirebaseTokenContext", "Firebase token has been refreshed")
        firebaseTokenManager.saveToken(token)
    }
}
