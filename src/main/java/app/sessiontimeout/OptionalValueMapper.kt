/*
 * Function mapping each b.f.a.e value to the result of its b() call; INSTANCE is shared.
 */
package app.sessiontimeout

import io.reactivex.rxjava3.functions.Function

class OptionalValueMapper<T, R> : Function<b.f.a.e<T>, T> {

  override fun apply(tOptional: b.f.a.e<T>): T {
    return tOptional.b()
  }

  companion object {

    @JvmField
    val INSTANCE = OptionalValueMapper<Any, Any>()
  }
}
