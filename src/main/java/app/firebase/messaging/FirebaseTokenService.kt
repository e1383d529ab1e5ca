/*
 * Holds the monitor that TokenFetchTask waits on and TokenRequestListener notifies.
 */
package app.firebase.messaging

import app.log.Logger2

class FirebaseTokenService(val log: Logger2) {
    val lock = Any()
}
