/*
 * Maps any Uri to the current row count of the conversation table; the Uri is ignored.
 */
package app.conversation

import android.net.Uri

internal class ConversationCountMapper(private val repository: ConversationRepository) : io.reactivex.rxjava3.functions.Function<Uri, Long> {
    @Throws(Exception::class)
    override fun apply(conversation: Uri) = repository.conversationDao().countOf()
}
