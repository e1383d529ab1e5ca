/*
 * A no-argument function object that always answers false.
 */
package app.inbox

 internal object DefaultFalseProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
