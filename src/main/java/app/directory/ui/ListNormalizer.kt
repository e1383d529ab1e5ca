/*
 * Joins inner lists end to end; empty inner lists add nothing, so [[],[x]] gives [x].
 */
package app.directory.ui

import io.reactivex.rxjava3.functions.Function

private object ListNormalizer : Function<Any, List<Any>> {
    override fun apply(lists: Any) =
        @Suppress("UNCHECKED_CAST")
        (lists as List<List<Any>>).flatten()
}
