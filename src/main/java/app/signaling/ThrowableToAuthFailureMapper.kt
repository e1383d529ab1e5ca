/*
 * Wraps any throwable in ConnectionResult.Error unchanged, with no logging and no special case for
 * timeouts.
 */
package app.signaling

import app.signaling.connection.ConnectionResult
import io.reactivex.rxjava3.functions.Function

object ThrowableToAuthFailureMapper : Function<Throwable, ConnectionResult> {

    override fun apply(throwable: Throwable): ConnectionResult = ConnectionResult.Error(throwable)
}
