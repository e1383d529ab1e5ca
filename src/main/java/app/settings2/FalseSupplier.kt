/*
 * Zero-argument function object whose every call returns false.
 */
package app.settings2

object FalseSupplier : Function0<Boolean> {
    override operator fun invoke(): Boolean = false

}
