/*
 * Bundles a title-status repository with the local contact service so both travel as one
 * dependency.
 */
package app.inbox

import app.contact.cache.LocalContactService

class ConversationRepositories(
    val conversationTitleStatusRepository: ConversationTitleStatusRepository,
    val localContactService: LocalContactService
)
