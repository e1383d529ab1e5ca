/*
 * Kotlin function object that returns false whenever invoked.
 */
package app.inbox

internal object FalseSupplier : Function0<Boolean> {
    override fun invoke() = false
}
