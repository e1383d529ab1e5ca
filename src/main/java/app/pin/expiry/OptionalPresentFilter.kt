/*
 * Passes an item only when it, cast to e, returns true from c(); other types throw.
 */
package app.pin.expiry

import b.f.a.e
import io.reactivex.rxjava3.functions.Predicate

internal object OptionalPresentFilter : Predicate<Any> {

    @Throws(Exception::class)
    override fun test(o: Any): Boolean {
        return (o as e<*>).c()
    }
}
