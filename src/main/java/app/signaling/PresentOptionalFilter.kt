/*
 * Casts its input to b.f.a.e and passes it when c() returns true.
 */
package app.signaling

import io.reactivex.rxjava3.functions.Predicate

object PresentOptionalFilter : Predicate<Any> {

    override fun test(opt: Any) = (opt as b.f.a.e<*>).c()
}
