/*
 * Predicate that passes only ConnectionState.Connected; any other item type throws on the cast.
 */
package app.voice.call3

import app.signaling.connection.ConnectionState
import io.reactivex.rxjava3.functions.Predicate

object ReadyStateFilter : Predicate<Any> {
    override fun test(t: Any): Boolean = t as ConnectionState == ConnectionState.Connected
}
