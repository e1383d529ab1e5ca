/*
 * Maps a roster search result to the department entry that matches a given unit, wrapped in an
 * Optional.
 */
package app.roster.search

import app.util2.ViewUtils
import app.roster.search4.RosterSearchResult
import b.f.a.e as Optional
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Function

/**
 * Finds the search item whose id, up to its "::", equals the unit's department id.
 */
class DepartmentLookupMapper(
        private val updater: DepartmentUnitMapper,
        private val unit: RosterSearchItem
) : Function<RosterSearchResult, Optional<RosterSearchItem>> {

    override fun apply(t: RosterSearchResult): Optional<RosterSearchItem> {
        val lookupItem: String = unit.departmentId
        // The first matching item is taken, so list order decides and any later duplicates are
        // ignored.
        val department = t.itemList.firstOrNull {
            lookupItem == ViewUtils.beforeDoubleColon(it.id)
        }
        // No match yields an empty Optional rather than an error, which lets downstream filters
        // drop it.
        return if (department == null) {
            Optional.empty()
        } else {
            Optional.of(department)
        }
    }

}
