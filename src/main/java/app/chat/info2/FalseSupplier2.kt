/*
 * A shared function object that always returns false when invoked.
 */
package app.chat.info2

object FalseSupplier2 : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
