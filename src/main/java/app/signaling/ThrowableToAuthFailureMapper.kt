package app.signaling

import app.signaling.connection.ConnectionResult
import q1.a.h.e.n

/**
 * Wraps any failure as an error result; a non-Throwable input fails the cast.
 */
object ThrowableToAuthFailureMapper : n<Any, Any> {

    override fun apply(throwable: Any): Any = ConnectionResult.Error(throwable as Throwable)
}
