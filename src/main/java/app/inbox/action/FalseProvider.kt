/*
 * Argument-less provider function that returns false on every call.
 */
package app.inbox.action

object FalseProvider : () -> Boolean {
    override fun invoke() = false
}
