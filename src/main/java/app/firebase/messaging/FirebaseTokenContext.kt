package app.firebase.messaging

import app.log.Logger2

/**
 * Holds the token manager together with a logger.
 */
class FirebaseTokenContext(val firebaseTokenManager: FirebaseTokenManager, val log: Logger2)
