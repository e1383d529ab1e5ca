/*
 * Sends a text message through ConversationService when run, using an empty body when none is
 * given.
 */
package app.conversation

import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Action
class SendMessageAction(private val conversation: Conversation, private val conversationService: ConversationService, private val body: String?, private val notifyOnSend: Boolean) : Action {
    override fun run() {
        conversationService.sendMessage(conversation, body.orEmpty(), notifyOnSend)
    }
}
