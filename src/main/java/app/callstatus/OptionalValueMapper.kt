/*
 * Maps each b.f.a.e value to the Int its b() call returns.
 */
package app.callstatus

import io.reactivex.rxjava3.functions.Function

object OptionalValueMapper : Function<b.f.a.e<Int>, Int> {
    override fun apply(optional: b.f.a.e<Int>): Int {
        return optional.b()
    }
}
