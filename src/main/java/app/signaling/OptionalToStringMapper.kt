package app.signaling

import q1.a.h.e.n

/**
 * Should run after a presence filter; the held value must be a String.
 */
object OptionalToStringMapper : n<Any, Any> {

    override fun apply(valueOptional: Any) = (valueOptional as b.f.a.e<*>).b() as String
}
