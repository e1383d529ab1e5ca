/*
 * A no-argument function that returns false on every call.
 */
package app.coverage2

object FalseSupplier: () -> Boolean {
    override fun invoke() = false
}
