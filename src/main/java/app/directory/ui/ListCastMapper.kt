/*
 * Only reinterprets its input as List<Any>; a non-list input throws ClassCastException.
 */
package app.directory.ui

import io.reactivex.rxjava3.functions.Function

private object ListCastMapper : Function<Any, List<Any>> {
    override fun apply(contacts: Any) =
        @Suppress("UNCHECKED_CAST")
        (contacts as List<Any>)
}
