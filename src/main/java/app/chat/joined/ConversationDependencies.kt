/*
 * Bundles the lookup resolver and conversation repository used to mark conversations active.
 */
package app.chat.joined

import app.conversation.ConversationRepository
import app.engage.delivery.LookupResolver

class ConversationDependencies(
        val conversationReader: LookupResolver,
        val conversationRepository: ConversationRepository
)
