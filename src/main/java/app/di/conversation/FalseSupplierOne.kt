/*
 * A stateless singleton function that always returns false when invoked.
 */
package app.di.conversation

object FalseSupplierOne : () -> Boolean {

    override fun invoke(): Boolean = false
}
