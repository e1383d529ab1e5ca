package app.chat.data

/**
 * Supplies an empty string; ConversationDetailsQuery uses it for null names.
 */
object EmptyStringSupplier : () -> String {
    override fun invoke(): String {
        return ""
    }
}
