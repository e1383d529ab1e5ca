/*
 * Marks a conversation as having its subject set when invoked.
 */
package app.chat.muc

import app.alerts.Conversation

internal object SubjectSetUpdater : (Conversation) -> Unit {

    override fun invoke(conversation: Conversation) {
        conversation.isSubjectSet = true
    }
}
