/*
 * Maps any URI to a fresh load of conversation list rows from the cleanup task's repository; the
 * URI is ignored and acts only as a trigger.
 */
package app.conversation

import app.conversation.list.ConversationListQueryRow
import java.net.URI

internal class CleanupTaskMapper(private val cleanupTask: ConversationCleanupTask) : io.reactivex.rxjava3.functions.Function<URI, io.reactivex.rxjava3.core.Single<List<ConversationListQueryRow>>> {
    @Throws(Exception::class)
    override fun apply(uri: URI) = cleanupTask.conversationListRepository.loadConversations()
}
