/*
 * A stateless singleton function that always returns false when invoked.
 */
package app.di.conversation

object FalseSupplierTwo : () -> Boolean {

    override fun invoke(): Boolean = false
}
