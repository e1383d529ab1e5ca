/*
 * Rx three-way combiner that turns a roster hierarchy into the final directory search result. It
 * splits items into groups, kept sorted by the two GroupSelector selectors, and everything else,
 * then puts the groups first. It drops my own non-favorite units when a non-favorite department is
 * present, and adds a favorites sub-header unless the list is empty or holds a single unit. With a
 * non-empty last query, each group whose full name equals the query is replaced by the matching
 * group from a new blocking roster search. The subheader event is only type-checked.
 */
package app.directory2

import app.alerts.Contact
import app.directory.subheader.SubheaderEvent
import app.directory.subheader.SubheaderId
import app.roster.search4.RosterSearchResult
import com.syvario.uc.R
import com.syvario.uc.service.search.RosterSearchItem
import unnamed.GroupSelector
import io.reactivex.rxjava3.functions.Function3

internal class SearchResultsBuilder<T1, T2, T3, R>(
  private val resultBuilder: DirectoryRosterSearch,
  private val searchKey: String,
) : Function3<T1, T2, T3, R> {
  override fun apply(
    operationPerformed: T1,
    lastQuery: T2,
    rosterHierarchy: T3,
  ): R {
    rosterHierarchy as List<RosterSearchItem>
    lastQuery as String
    operationPerformed as SubheaderEvent
    return rosterHierarchy.let { rosterSearchItems ->
      val categorizedDepartmentList = mutableListOf<RosterSearchItem>()
      val uncategorizedContactList = mutableListOf<RosterSearchItem>()

      for (rosterSearchItem in rosterSearchItems) {
        when (rosterSearchItem.type) {
          RosterSearchItem.RosterItemType.GROUP,
          RosterSearchItem.RosterItemType.DEPARTMENT_GROUP -> {
            // sortWith is stable, so groups that compare equal under both selectors keep their
            // arrival order.
            categorizedDepartmentList += rosterSearchItem

            // the groups are kept sorted as they are collected
            categorizedDepartmentList.sortWith(compareBy(GroupSelector.NAME_SELECTOR, GroupSelector.FAVORITE_SELECTOR))
          }

          else -> {
            // Every item that is neither GROUP nor DEPARTMENT_GROUP keeps its original relative
            // order.
            uncategorizedContactList += rosterSearchItem
          }
        }
      }

      // The joined list is a new mutable list, so the later header insert does not touch the two
      // source lists.
      uncategorizedContactList
        .let {
          // consolidate results from category and contact lists
          mutableListOf<RosterSearchItem>()
            .also { foo ->
              foo.addAll(categorizedDepartmentList + uncategorizedContactList)
            }
        }
        .let { searchResults ->

          // when a non-favorite department is listed, drop my own units that are not favorites
          if (searchResults.any { it.isDepartment && !it.isFavorite }) {
            // A new list is built instead of removing items in place; the kept items stay in their
            // order.
            mutableListOf<RosterSearchItem>().also { foo ->
              for (item in searchResults) {
                // Example: [department (not favorite), my unit (not favorite), my unit (favorite)]
                // keeps the department and the favorite unit.
                val isNotFavoriteMyUnit = item.isUnit && item.isMine && !item.isFavorite
                if (isNotFavoriteMyUnit) {
                  continue
                }
                foo.add(item)
              }
            }
          } else {
            searchResults
          }
        }
        .let { searchResultList ->
          val singleFavoriteUnit = searchResultList.size == 1 && searchResultList[0].isUnit
          if (searchResultList.isNotEmpty() && !singleFavoriteUnit) {
            val header: RosterSearchItem = RosterSearchItem().apply {
              // prepare a favorites header
              val presence = if (searchResultList.isEmpty()) {
                Contact.Presence.AVAILABLE
              } else {
                searchResultList[0].prevShow
              }

              id = SubheaderId.FAVORITES.toString()
              fullName =
                resultBuilder.insertSectionsTransformer.context.getString(com.syvario.uc.R.string.directory_section_favorites)
              type = RosterSearchItem.RosterItemType.SUB_HEADER
              prevShow = presence
              setPresence(presence)
            }
            // Index 0 places the header ahead of all groups and contacts.
            searchResultList.add(0, header)
          }
          searchResultList
        }
        .run {
          if (lastQuery.length > 0) {
            // a group whose name matches the query is replaced by the matching group from a new search
            val resultRosterItems = mutableListOf<RosterSearchItem>()
            for (item in this) {
              val isGroup = item.type == RosterSearchItem.RosterItemType.GROUP || item.type == RosterSearchItem.RosterItemType.DEPARTMENT_GROUP
              // Matching is exact, case-sensitive equality of the full name with the query.
              val searchMatchesGroupName = item.fullName == lastQuery

              if (isGroup && searchMatchesGroupName) {
                // blockingFirst waits on the calling thread for the search's first emission, and
                // falls back to the empty result if the stream completes without one.
                resultBuilder.searchRoster(lastQuery, searchKey, null, false).let {
                  // if the search produced no result then use an empty roster search result
                  val defaultRosterSearchResult = resultBuilder
                    .rosterSearchResult2()

                  val consumerHelper = it.blockingFirst(defaultRosterSearchResult)

                  consumerHelper
                }
                  .itemList
                  .firstOrNull { it.id.contains(item.id) }
                  ?.also {
                    // the found group takes over the identity of the original item
                    it.id = item.id
                    it.departmentId = item.departmentId
                    it.departmentName = item.departmentName
                    it.setIsFavorite(item.isFavorite)

                    resultRosterItems += it
                  }

                  ?: item.also {
                    // clear the members if no matching group was found
                    it.members = null

                    resultRosterItems += it
                  }
              } else {
                resultRosterItems += item
              }
            }

            // Non-group items and groups that do not match keep their positions, so the header
            // stays first.
            resultBuilder.rosterSearchResult2(
              itemList = resultRosterItems,
            )
          } else {
            // With an empty query the list passes through unchanged.
            resultBuilder.rosterSearchResult2(
              itemList = this,
            )
          }
        }
    } as R
  }
}
