package app.inbox

import app.contact.cache.LocalContactService

/**
 * Organize some contact-related dependencies
 */
class LocalContactDependencies(
    val localContactService: LocalContactService,
    val resources: ConversationUiHelper
)
