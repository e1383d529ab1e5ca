/*
 * Passes only true values, so only connected events continue downstream.
 */
package app.search.v2.factory

import io.reactivex.rxjava3.functions.Predicate

object ConnectedFilter: Predicate<Boolean> {
    override fun test(t: Boolean): Boolean = t
}
