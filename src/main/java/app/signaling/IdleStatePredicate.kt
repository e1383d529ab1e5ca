/*
 * Accepts only the single Connected state instance, compared by reference; every other connection
 * state fails.
 */
package app.signaling

import app.signaling.connection.ConnectionState
import io.reactivex.rxjava3.functions.Predicate

object IdleStatePredicate : Predicate<ConnectionState> {
    override fun test(t: ConnectionState): Boolean = t === ConnectionState.Connected
}
