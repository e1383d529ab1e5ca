/*
 * Casts its input to b.f.a.e and returns b() cast to String.
 */
package app.signaling

import io.reactivex.rxjava3.functions.Function

object OptionalToStringMapper : Function<Any, Any> {

    override fun apply(valueOptional: Any) = (valueOptional as b.f.a.e<*>).b() as String
}
