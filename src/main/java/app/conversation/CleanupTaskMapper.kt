package app.conversation

import app.alerts.Conversation
import java.net.URI

/**
 * The incoming URI is ignored; every call reloads the full conversation list.
 */
internal class CleanupTaskMapper(private val cleanupTask: ConversationCleanupTask) : io.reactivex.rxjava3.functions.Function<URI, List<Conversation>> {
    @Throws(Exception::class)
    override fun apply(uri: URI) = cleanupTask.conversationListRepository.getAll()
}
