/*
 * Maps any error to a PlacementsResponseIQ that holds an empty list.
 */
package app.placements

import io.reactivex.rxjava3.functions.Function

object EmptyPlacementsMapper : Function<Throwable, PlacementsResponseIQ> {
  override fun apply(t: Throwable): PlacementsResponseIQ = PlacementsResponseIQ(arrayListOf())
}
