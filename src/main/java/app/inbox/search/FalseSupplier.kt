/*
 * Function object that always returns false, used as a fallback value.
 */
package app.inbox.search

object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
