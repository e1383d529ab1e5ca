package b.a.a.k.unitselect

import app.engage.facility.FacilityNameComparator
import app.engage.facility.UnitsQuery
import io.reactivex.rxjava3.functions.Function

/** Turns a units query into its facilities sorted by name.  */
internal class UnitsSortMapper<T, R> : Function<T, R> {
    override fun apply(u: T): R {
        // Copies the list, so sorting never reorders the query's own list.
        val list = ArrayList((u as UnitsQuery).facilities)
        // Orders facilities by name so the list order stays the same between loads.
        list.sortWith(FacilityNameComparator())
        return list as R
    }

    companion object {
        @JvmField
        val INSTANCE = UnitsSortMapper<Any, Any>()
    }
}
