/*
 * An RxJava mapping step that returns a presence list ordered by PresenceSorter.
 */
package app.presence

import app.alerts.Presence
import io.reactivex.rxjava3.functions.Function
import java.util.Collections

object SortedListMapper : Function<List<Presence>, List<Presence>>
{
    override fun apply(unsorted: List<Presence>): List<Presence>
    {
        // Sorts a copy, so the input list keeps its order; empty input yields an empty list.
        val sorted = ArrayList(unsorted)
        Collections.sort(sorted, PresenceSorter())
        return sorted
    }
}
