/*
 * Maps any input to true; an input that is not a Pair fails the cast and throws.
 */
package app.patient.workspace

import io.reactivex.rxjava3.functions.Function

object AlwaysTrueMapper : Function<Any, Boolean> {

    override fun apply(`object`: Any): Boolean {
        `object` as Pair<*, *>
        return true
    }
}
