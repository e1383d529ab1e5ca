/*
 * Rx three-way combiner that builds a roster search result with the zero check and error flags
 * set. It takes the first location item if there is one, then the PATIENT items of the nearby
 * list, then its PLACE items when places are included; the subheader event is only type-checked.
 */
package app.directory2

import app.directory.subheader.SubheaderEvent
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Function3

internal class RosterResultsMerger<T1, T2, T3, R>(
  private val resultBuilder: DirectoryRosterSearch,
  private val includePlaces: Boolean,
) : Function3<T1, T2, T3, R> {
  override fun apply(nearbyPlaces: T1, locationEvent: T2, rosterItems: T3): R = resultBuilder.rosterSearchResult2(
    shouldZeroCheck = true,
    errorOccurred = true,
    itemList = mutableListOf<RosterSearchItem>().also { resultItems ->
      rosterItems as SubheaderEvent
      locationEvent as List<RosterSearchItem>
      nearbyPlaces as List<RosterSearchItem>

      // Example: location [A, B], nearby [P1, L1] and includePlaces false give [A, P1].
      if (locationEvent.isNotEmpty()) {
        resultItems.add(locationEvent.first())
      }

      resultItems += nearbyPlaces.filter { it.type == RosterSearchItem.RosterItemType.PATIENT }

      if (includePlaces) {
        resultItems += nearbyPlaces.filter { it.type == RosterSearchItem.RosterItemType.PLACE }
      }
    },
  ) as R
}
