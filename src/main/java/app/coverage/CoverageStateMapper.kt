/*
 * Casts each input to CoverageDetails and pairs it with the flag fixed at construction.
 */
package app.coverage

import io.reactivex.rxjava3.functions.Function

class CoverageStateMapper<T, R>(private val flag: Boolean): Function<T, R>  {
    override fun apply(t: T): R {
        val details = t as CoverageDetails
        return Pair(details, flag) as R
    }
}
