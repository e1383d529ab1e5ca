package app.chat.multiselect

/**
 * Only holds the repository; it defines no operations of its own.
 */
class MessagesInConversationUseCase(
    val messagesInConversationRepository: ConversationMessagesRepository,
) {

}
