/*
 * Predicate whose result is the c() call on each b.f.a.e value; INSTANCE is shared.
 */
package app.sessiontimeout

import io.reactivex.rxjava3.functions.Predicate

class OptionalPresentFilter<T> : Predicate<b.f.a.e<T>> {

  override fun test(tOptional: b.f.a.e<T>): Boolean {
    return tOptional.c()
  }

  companion object {

    @JvmField
    val INSTANCE = OptionalPresentFilter<Any>()
  }
}
