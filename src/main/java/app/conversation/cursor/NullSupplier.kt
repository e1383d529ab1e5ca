/*
 * A shared function that always returns null, used as readRow's location fallback.
 */
package app.conversation.cursor

object NullSupplier : () -> String? {
    override fun invoke(): String? {
        return null
    }
}
