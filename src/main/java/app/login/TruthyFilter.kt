/*
 * Passes Boolean true items; non-Boolean items throw ClassCastException.
 */
package app.login

import io.reactivex.rxjava3.functions.Predicate

object TruthyFilter : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return t as Boolean
    }
}
