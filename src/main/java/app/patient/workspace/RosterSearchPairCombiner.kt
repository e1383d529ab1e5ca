/*
 * Combines a roster search item and a b.f.a.e value into a Pair, cast to the result type.
 */
package app.patient.workspace

import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.BiFunction

class RosterSearchPairCombiner<T1, T2, R> : BiFunction<T1, T2, R> {
  @Suppress("UNCHECKED_CAST")
  override fun apply(t1: T1, t2: T2): R = (t1 as RosterSearchItem to t2 as b.f.a.e<*>) as R
}
