/*
 * Returns its input as List<Any>; only the list type is checked, not its elements.
 */
package app.directory.ui

import io.reactivex.rxjava3.functions.Function

private object ListCaster : Function<Any, List<Any>> {
    override fun apply(attributes: Any) = attributes as List<Any>
}
