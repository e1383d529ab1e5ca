/*
 * Rx mapper that turns a list of roster search items into a search result. When grouped sections
 * are on and at least one PLACE item is present, it builds a patients header plus the patients
 * (only if any exist), then a locations header plus the places. Otherwise the result holds only
 * the PATIENT items.
 */
package app.directory2

import com.syvario.uc.R
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Function

internal class DirectorySectionBuilder<T, R>(
  private val resultBuilder: DirectoryRosterSearch,
  private val groupedSections: Boolean,
) : Function<T, R> {
  override fun apply(rosterSearchResult: T): R {
    rosterSearchResult as List<RosterSearchItem>
    // Example: with grouping off, [PATIENT, PLACE] yields just the PATIENT item; with grouping on,
    // it yields header, PATIENT, header, PLACE.
    return (rosterSearchResult.takeIf {
      groupedSections && it.any { item -> item.type == RosterSearchItem.RosterItemType.PLACE }
    }?.run {
      resultBuilder.rosterSearchResult2(
        itemList = mutableListOf<RosterSearchItem>().also { resultItems ->
          if (any { it.type == RosterSearchItem.RosterItemType.PATIENT }) {
            resultItems += resultBuilder.insertSectionsTransformer.let {
              it.createHeaderItem(it.stringProvider.getString(com.syvario.uc.R.string.directory_section_patients))
            }
            resultItems += filter { it.type == RosterSearchItem.RosterItemType.PATIENT }
          }

          // This header is added in every run of the branch, since the branch is taken only when a
          // PLACE item exists.
          resultItems += resultBuilder.insertSectionsTransformer.createHeader(com.syvario.uc.R.string.directory_section_locations)
          resultItems += filter { it.type == RosterSearchItem.RosterItemType.PLACE }
        }
      )
    } ?: resultBuilder.rosterSearchResult2(
      itemList = rosterSearchResult.filter { it.type == RosterSearchItem.RosterItemType.PATIENT }
    )) as R
  }
}
