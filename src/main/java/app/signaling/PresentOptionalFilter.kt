package app.signaling

import q1.a.h.e.p

/**
 * Passes only Optionals that hold a value; other types fail the cast.
 */
object PresentOptionalFilter : p<Any> {

    override fun test(opt: Any) = (opt as b.f.a.e<*>).c()
}
