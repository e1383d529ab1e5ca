/*
 * Declares the operations the context fragment calls: loading a conversation by id, supplying
 * online and offline action lists, handling actions, pausing, and saving a subject.
 */
package app.conversation.context

import app.alerts.Conversation
import app.directory2.action.DirectoryAction

interface ConversationContextPresenter {
    fun loadConversation(conversationId: String)
    val onlineActions: List<DirectoryAction?>?
    val offlineActions: List<DirectoryAction?>?
    fun onConversationAction(conversation: Conversation)
    fun openConversationDetail(id: String)
    fun dismiss()
    fun pause()
    fun saveSubject(conversation: Conversation, subject: String)
}
