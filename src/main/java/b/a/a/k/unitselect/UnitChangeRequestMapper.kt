/*
 * Turns the latest facility and unit pair into the CompletableSource run by the presenter's
 * flatMapCompletable. It adapts UnitChangeFunction to take an array of values and feeds it both
 * values in order.
 */
package b.a.a.k.unitselect

import app.engage.facility.Facility
import app.engage.facility.Unit
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions

internal class UnitChangeRequestMapper(val presenter: UnitSelectPresenter) : Function<Pair<b.f.a.e<Facility>, b.f.a.e<Unit>>, CompletableSource>
{
  override fun apply(t: Pair<b.f.a.e<Facility>, b.f.a.e<Unit>>): CompletableSource
  {
    // Functions.toFunction expects exactly two array entries and passes them as facility then
    // unit, so the order of selection matters.
    val changeUnit = Functions.toFunction(UnitChangeFunction(this))
    val selection = arrayOf(t.first, t.second)
    val values = arrayOfNulls<Any>(selection.size)

    // the unit is only changed once both a facility and a unit are selected
    for ((index, optional) in selection.withIndex())
    {
      // If c() is false for either value, an already complete Completable is returned and
      // UnitChangeFunction is never called.
      if (!optional.c()) return Completable.complete()
      values[index] = optional.b()
    }

    // Any Throwable from the change function is rethrown inside a RuntimeException, which errors
    // the presenter's flatMapCompletable stream.
    val completable = try
    {
      changeUnit.apply(values)
    } catch (e: Throwable)
    {
      throw RuntimeException(e)
    }
    return b.f.a.e.e(completable).f(Completable.complete())
  }
}
