/*
 * Turns any error into false, so a failed check reads as negative.
 */
package app.notify

import io.reactivex.rxjava3.functions.Function

object ErrorToFalseMapper3 : Function<Throwable, Boolean> {
    override fun apply(throwable: Throwable): Boolean {
        return false
    }
}
