package app.conversation.list

/**
 * Used as a map key. Data class equality matches on conversation id and caller together.
 */
data class MissedDeclinedCallLogObject(
    val conversationId: String,
    val callFrom: String,
)
