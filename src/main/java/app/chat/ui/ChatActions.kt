/*
 * Callbacks a chat screen offers: showing a conversation, toggling calling and mass-alert state,
 * setting the activity model, tabs, dismissal, and checking or responding to alerts.
 */
package app.chat.ui

import app.alerts.Conversation
import app.alerts.ConversationContext

interface ChatActions {

    fun showConversation(conversation: Conversation)
    fun setCallingEnabled(isCallingEnabled: Boolean)
    fun setupTabs()
    fun setMassAlert(isMassalert: Boolean)
    fun setActivityModel(activityModel: ChatActivityModel)
    fun dismiss()
    fun isAlertDisplayed(): Boolean

    fun respondToAlert(conversation: Conversation?, conversationContext: b.f.a.e<ConversationContext>)
}
