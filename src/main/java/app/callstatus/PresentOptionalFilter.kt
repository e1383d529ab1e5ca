/*
 * Passes a b.f.a.e value only when its c() call returns true.
 */
package app.callstatus

import io.reactivex.rxjava3.functions.Predicate

object PresentOptionalFilter : Predicate<b.f.a.e<Int>> {
    override fun test(optional: b.f.a.e<Int>): Boolean {
        return optional.c()
    }
}
