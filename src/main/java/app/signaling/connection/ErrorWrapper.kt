/*
 * Turns any throwable into ConnectionResult.Error, so a failure can travel as a value.
 */
package app.signaling.connection

import io.reactivex.rxjava3.functions.Function

object ErrorWrapper : Function<Throwable, ConnectionResult> {
    override fun apply(throwable: Throwable) = ConnectionResult.Error(throwable)
}
