/*
 * Predicate that passes only false values and drops every true value.
 */
package app.di.providers2

import io.reactivex.rxjava3.functions.Predicate

object NegatedBooleanFilter : Predicate<Boolean> {

    override fun test(t: Boolean): Boolean {
        return !t
    }

}
