package app.signaling

import app.signaling.connection.ConnectionResult
import io.reactivex.rxjava3.functions.Function

/**
 * Wraps any failure as an error result; a non-Throwable input fails the cast.
 */
object ThrowableToAuthFailureMapper : Function<Any, Any> {

    override fun apply(throwable: Any): Any = ConnectionResult.Error(throwable as Throwable)
}
