/*
 * Chooses where to go once a conversation loads. It opens the chat screen when the user's role is
 * SPY or the conversation is inactive, and the conversation screen otherwise.
 */
package app.chat.info

import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Consumer

class ConversationLoadConsumer(
  private val receiver: JoinRoomReceiver,
  private val conversationId: String
) : Consumer<Any> {

  override fun accept(conversation: Any?) {
    conversation as Conversation
    if (conversation.role == Conversation.Role.SPY || !conversation.isActive) {
      receiver.navigationService.openChat(conversationId)
    } else {
      receiver.navigationService.openConversation(conversationId)
    }
  }
}
