/*
 * RxJava predicate that passes only the ACTIVE connection state.
 */
package app.voice.call3

import io.reactivex.rxjava3.functions.Predicate

object ActiveStatePredicate : Predicate<ConnectionState> {
    override fun test(t: ConnectionState): Boolean {
        return t == ConnectionState.ACTIVE
    }
}
