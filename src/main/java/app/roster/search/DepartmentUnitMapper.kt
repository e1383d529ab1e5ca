/*
 * Starts a second roster search for a unit's department and narrows its result to the matching
 * department item.
 */
package app.roster.search

import app.roster.search4.RosterCategoryType
import app.roster.search4.RosterFilterType
import app.roster.search4.RosterScope
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Function

class DepartmentUnitMapper(private val owner: MyUnitUpdater) : Function<RosterSearchItem, Any> {

    /**
     * The search stream is returned typed as Any, so callers must cast it; MyUnitUpdater casts it
     * to a Maybe of Optional of RosterSearchItem.
     */
    override fun apply(unit: RosterSearchItem): Any {
        // Searches globally by department name, restricted to group results in the department and
        // group categories, and drops empty results before the lookup.
        return owner.rosterSearchManager
                .search(
                        unit.departmentName,
                        "",
                        null,
                        RosterScope.GLOBAL,
                        listOf(RosterFilterType.FILTER_TYPE_GROUP),
                        listOf(RosterCategoryType.CATEGORY_TYPE_DEPARTMENT, RosterCategoryType.CATEGORY_TYPE_GROUP)
                )
                .filter(ResultNotEmptyPredicate.instance)
                .map(DepartmentLookupMapper(this, unit))
    }

}
