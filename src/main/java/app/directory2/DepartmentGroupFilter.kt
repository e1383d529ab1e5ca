/*
 * Moves the first unit or personal department group in each search result to the top of the list.
 * When the hide_staff_departments setting is on, it drops that item instead. It then rebuilds the
 * result with the same flags.
 */
package app.directory2

import app.roster.search4.RosterSearchResult
import app.settings.SettingsStore
import com.syvario.uc.service.search.RosterSearchItem

class DepartmentGroupFilter(val preferences: SettingsStore) :
    io.reactivex.rxjava3.core.FlowableTransformer<RosterSearchResult, RosterSearchResult> {
    override fun apply(upstream: io.reactivex.rxjava3.core.Flowable<RosterSearchResult>): org.reactivestreams.Publisher<RosterSearchResult> {
        return upstream.map { result ->
            val oldList = result.itemList

            // Only items that are mine, department groups and not favorites count.
            fun RosterSearchItem.isPersonalDepartment() =
                isMine && type == RosterSearchItem.RosterItemType.DEPARTMENT_GROUP && !isFavorite

            val subheaderItem = oldList
                .filter {
                    when {
                        it.isUnit -> true
                        it.isPersonalDepartment() -> true
                        else -> false
                    }
                }
                .take(1)
                .map {
                    // The item is edited in place: an id "a::b::c" becomes "b::c" and a name
                    // "x::y::z" becomes "z"; with no "::" both stay unchanged.
                    it.id = it.id.substringAfter("::")
                    it.fullName = it.fullName.substringAfterLast("::")
                    it
                }
                .firstOrNull()

            val newItems = oldList.toMutableList()
            subheaderItem?.let { subheader ->
                newItems.remove(subheader)
                if (preferences.getBooleanSetting("hide_staff_departments").not())
                    newItems.add(0, subheader)
            }

            RosterSearchResult(result.searchComplete, result.useSubheaders, newItems)
        }
    }
}
