/*
 * Lets only true DND check results through, returning the Boolean unchanged.
 */
package app.notify

import io.reactivex.rxjava3.functions.Predicate

object DndCheckFilter : Predicate<Boolean> {
    override fun test(check: Boolean): Boolean {
        return check
    }
}
