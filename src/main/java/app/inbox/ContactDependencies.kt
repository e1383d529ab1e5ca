package app.inbox

import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService

/**
 * Organize some contact-related dependencies
 */
class ContactDependencies(
    val localContactService: LocalContactService,
    val contactRepository: ContactRepository,
    val resources: ConversationUiHelper
)
