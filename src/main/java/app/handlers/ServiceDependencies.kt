/*
 * Bundles the media cache, conversation repository and logger as read-only properties; the class
 * is open for subclassing.
 */
package app.handlers

import app.conversation.ConversationRepository
import app.log.Logger2
import app.media.cache.CachingMediaRepository

open class ServiceDependencies(
        val cleaningCache: CachingMediaRepository,
        val conversationRepository: ConversationRepository,
        val log: Logger2
)
