/*
 * RxJava predicate that lets only true values through.
 */
package app.directory3

import io.reactivex.rxjava3.functions.Predicate

object BooleanFilter : Predicate<Boolean> {
  override fun test(it: Boolean) = it
}
