/*
 * Casts the input to e and returns its b() result as a PinStatus; any other input type throws
 * ClassCastException.
 */
package app.pin.expiry

import b.f.a.e
import io.reactivex.rxjava3.functions.Function

internal object ExtractOptionalValue : Function<Any, PinStatus> {

    @Throws(Exception::class)
    override fun apply(o: Any): PinStatus {
        return (o as e<*>).b() as PinStatus
    }
}
