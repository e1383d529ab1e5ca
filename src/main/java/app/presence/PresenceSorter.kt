/*
 * Orders presences by type descending, then by duration ascending with non-positive durations
 * last, then by status ignoring case. The public compare delegates to a chain built once in init.
 */
package app.presence

import app.alerts.Presence

/*
List must be sorted:
1. By type DESC
2. By duration ASC, no duration last
3. By status ASC, ignoring case
 */
class PresenceSorter: Comparator<Presence>{
    val comparator:Comparator<Presence>
    init{
        val typeComparator = TypeComparator<Presence>()
        // DurationComparator consults the type comparator first and compares durations only on a
        // tie, so the type ordering lives inside it rather than in the chain.
        val durationComparator = DurationComparator(typeComparator, this)
        val statusComparator = StatusComparator<Presence>(String.CASE_INSENSITIVE_ORDER)
        // then consults the status comparator only when the type-and-duration comparison returns
        // 0.
        val compare = durationComparator.then(statusComparator)
        comparator = compare
    }
    override fun compare(o1: Presence, o2: Presence): Int {
         return comparator.compare(o1, o2)
    }

    class TypeComparator<T>: Comparator<T>{
        override fun compare(o1: T, o2: T): Int {
            // The arguments are swapped so that the higher type sorts first.
            return compareValues((o2 as Presence).type, (o1 as Presence).type)
        }
    }

    class DurationComparator<T>(val typeComparator:Comparator<T>, val sorter:PresenceSorter): Comparator<T>{
        override fun compare(o1: T, o2: T): Int {
            var compare = typeComparator.compare(o1, o2)
            if(compare == 0){
                compare = compareValues(
                    sorter.durationOrMax(o1 as Presence),
                    sorter.durationOrMax(o2 as Presence))
            }
            return compare
        }
    }

    class StatusComparator<T>(comparator: Comparator<String>): Comparator<T>{
        override fun compare(o1: T, o2: T): Int {
            return String.CASE_INSENSITIVE_ORDER.compare((o1 as Presence).status, (o2 as Presence).status)
        }
    }

    /**
     * Non-positive durations map to Long.MAX_VALUE so they sort after every real duration. For two
     * presences of the same type with durations 30 and 0, the comparison is 30 against
     * Long.MAX_VALUE, so 30 comes first.
     */
    fun durationOrMax(presence: Presence): Long{
        return if(presence.duration<=0){
            Long.MAX_VALUE
        }else{
            presence.duration
        }
    }
}
