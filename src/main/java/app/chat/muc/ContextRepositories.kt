package app.chat.muc

import app.conversation.update.ConversationPatientUpdater

/**
 * Groups the two context repositories so they can be passed as one dependency.
 */
open class ContextRepositories(val conversationContextRepository: ConversationContextRepository,
                               val linkContextRepository: ConversationPatientUpdater)
