package app.presence

import io.reactivex.rxjava3.functions.Function
import java.util.Collections

/**
 * Copies the list before sorting, so the caller's list is never reordered.
 */
object SortedListMapper : Function<List<Any?>, List<Any?>>
{
    override fun apply(unsorted: List<Any?>): List<Any?>
    {
        val sorted = ArrayList(unsorted)
        Collections.sort(sorted, PresenceSorter())
        return sorted
    }
}
