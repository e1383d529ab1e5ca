package app.conversation

import app.alerts.Conversation
import java.net.URI

/**
 * The incoming URI is ignored; every call reloads the full conversation list.
 */
internal class CleanupTaskMapper(private val cleanupTask: ConversationCleanupTask) : q1.a.h.e.n<URI, List<Conversation>> {
    @Throws(Exception::class)
    override fun apply(uri: URI) = cleanupTask.conversationListRepository.getAll()
}
