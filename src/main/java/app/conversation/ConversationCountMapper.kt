package app.conversation

import android.net.Uri

/**
 * The URI is ignored; the result is the total row count of conversations.
 */
internal class ConversationCountMapper(private val repository: ConversationRepository) : q1.a.h.e.n<Uri, Long> {
    @Throws(Exception::class)
    override fun apply(conversation: Uri) = repository.conversationDao().countOf()
}
