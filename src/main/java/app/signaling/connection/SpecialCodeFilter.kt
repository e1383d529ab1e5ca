/*
 * Passes only the status codes 16777221 and 33554437 and drops every other code.
 */
package app.signaling.connection

import io.reactivex.rxjava3.functions.Predicate

object SpecialCodeFilter : Predicate<Int> {
    override fun test(code: Int) =
        code == 16777221 || code == 33554437
}
