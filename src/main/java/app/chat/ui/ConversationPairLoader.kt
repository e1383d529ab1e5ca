/*
 * Turns each conversation into a stream of (conversation, rows) pairs. queryAfterDebounce, called
 * with the conversation's id string, supplies the lists, and ConversationPairMapper pairs each
 * list with the conversation; the final cast is unchecked.
 */
package app.chat.ui

import app.alerts.Conversation
import app.chat.data.ConversationMessageRepository
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

internal class ConversationPairLoader(private val presenter : ChatActivityPresenter) : Function<Conversation, Flowable<Pair<Conversation, List<ConversationMessageRepository.MessageRow>>>> {
    override fun apply(it : Conversation) : Flowable<Pair<Conversation, List<ConversationMessageRepository.MessageRow>>> {
        val conversation = it as Conversation
        @Suppress("UNCHECKED_CAST")
        return ChatActivityPresenter.queryAfterDebounce(presenter, conversation.idAsString)
                .map(ConversationPairMapper(conversation)) as Flowable<Pair<Conversation, List<ConversationMessageRepository.MessageRow>>> 
    }
}
