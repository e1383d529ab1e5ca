/*
 * Declares the display operations a presenter can drive on the conversation context screen:
 * storing and returning the current conversation, showing patient, place or subject headers,
 * switching action sets and the editing state, and hiding the info lines or the whole view.
 */
package app.conversation.context

import app.alerts.Conversation
import app.ui.context.model.PatientContextModel
import app.ui.context.model.PlaceContextModel
import app.ui.context.model.SubjectContextModel

interface ConversationContextView {
    fun setConversation(conversation: Conversation)
    fun getConversation(): Conversation
    fun hideActions()
    fun showOnlineActions()
    fun showOfflineActions()
    fun showEditing(conversation: Conversation)
    fun showContextModel(model: PatientContextModel)
    fun showSubjectContext(subjectContextModel: SubjectContextModel)
    fun showPlaceContext(placeContextModel: PlaceContextModel)
    fun hideContextInfo()
    fun showInfoLines()
    fun setActionsEnabled(enabled: Boolean)
    fun hideRootView()
}
