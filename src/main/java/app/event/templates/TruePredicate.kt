/*
 * Passes only true values and drops every false emission.
 */
package app.event.templates

import io.reactivex.rxjava3.functions.Predicate

internal object TruePredicate : Predicate<Boolean> {
    override fun test(boolean: Boolean) = boolean
}
