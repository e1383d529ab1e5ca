/*
 * Marks a conversation as having its subject set, through one shared instance.
 */
package app.chat.muc

import app.alerts.Conversation

class SubjectSetter : (Conversation) -> Unit {

    companion object {
        val instance = SubjectSetter()
    }

    override fun invoke(conversation: Conversation) {
        conversation.isSubjectSet = true
    }
}
