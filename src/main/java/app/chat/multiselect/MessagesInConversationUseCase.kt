package app.chat.multiselect

import io.reactivex.rxjava3.core.Flowable

/**
 * Reads a conversation's incoming messages through the repository.
 */
class MessagesInConversationUseCase(
    val messagesInConversationRepository: ConversationMessagesRepository,
) {

    /** One read of the conversation's incoming messages, run when subscribed. */
    fun newQuery(conversationId: String): Flowable<List<ConversationMessagesRepository.Row>> =
        Flowable.fromCallable(ConversationMessagesQuery(messagesInConversationRepository, conversationId))
}
