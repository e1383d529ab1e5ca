/*
 * Predicate that matches an indexed conversation message whose UUID equals the given one.
 */
package app.chat.ui

import app.chat.data.ConversationMessage
import java.util.UUID

internal class MessageUuidMatcher(private val messageUuid : UUID) : (IndexedValue<ConversationMessage>) -> Boolean {
    override fun invoke(it : IndexedValue<ConversationMessage>) : Boolean =
            messageUuid == it.value.uuid
}
