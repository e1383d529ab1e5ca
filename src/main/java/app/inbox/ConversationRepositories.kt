package app.inbox

import app.contact.cache.LocalContactService

/**
 * Holds the dependencies ReadStatusMapper needs.
 */
internal class ConversationRepositories(
    val conversationTitleStatusRepository: ConversationTitleStatusRepository,
    val localContactService: LocalContactService
)
