/*
 * Wraps a context lookup for one conversation id as a Callable; its result may be null.
 */
package app.chat.muc

import app.alerts.ConversationContext
import java.util.concurrent.Callable

class ConversationIdCallable(val repository: ConversationContextRepository, val conversationId: String) : Callable<ConversationContext?> {
    override fun call(): ConversationContext? {
        return repository.getConversationContext(conversationId)
    }
}
