package app.chat.data

/**
 * Supplies false on every call, as a stateless shared default.
 */
object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
