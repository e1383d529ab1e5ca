package b.a.a.k.unitselect

import app.engage.facility.FacilityNameComparator
import app.engage.facility.UnitsQuery
import q1.a.h.e.n

/** Turns a units query into its facilities sorted by name.  */
internal class UnitsSortMapper<T, R> : n<T, R> {
    override fun apply(u: T): R {
        // Copies the map values, so sorting never reorders the query's own map.
        val list = ArrayList((u as UnitsQuery).facilities.values)
        // Orders facilities by name so the list order stays the same between loads.
        list.sortWith(FacilityNameComparator())
        return list as R
    }

    companion object {
        @JvmField
        val INSTANCE = UnitsSortMapper<Any, Any>()
    }
}
