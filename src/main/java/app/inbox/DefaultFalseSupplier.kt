/*
 * A no-argument function object that always answers false.
 */
package app.inbox

 internal object DefaultFalseSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
