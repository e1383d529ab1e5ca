/*
 * Maps any value to true, such as each pull-to-refresh event.
 */
package app.search.v2.factory

import io.reactivex.rxjava3.functions.Function

object ToTrueMapper: Function<Any, Boolean> {
    override fun apply(t: Any): Boolean = true
}
