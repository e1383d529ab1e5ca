/*
 * Flattens one level of nesting, e.g. [[1],[2,3]] becomes [1,2,3].
 */
package app.directory.ui

import io.reactivex.rxjava3.functions.Function

private object ListUnwrapper : Function<Any, List<Any>> {
    override fun apply(lists: Any) =
        @Suppress("UNCHECKED_CAST")
        (lists as List<List<Any>>).flatten()
}
