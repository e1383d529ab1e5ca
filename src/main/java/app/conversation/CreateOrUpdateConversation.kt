/*
 * Deferred action that, when invoked, writes a ContactConversation linking the contact,
 * conversation and membership state through the database helper's createOrUpdateSafe, creating the
 * record or updating an existing one.
 */
package app.conversation

import app.alerts.ContactConversation
import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.MembershipState

internal class CreateOrUpdateConversation(
    private val repository: ConversationRepository,
    private val contact: Contact,
    private val conversation: Conversation,
    private val details: MembershipState
) : () -> Unit {
    override fun invoke() {
        repository.databaseHelper.createOrUpdateSafe(
                ContactConversation(
                    contact,
                    conversation,
                    details
                )
            )
    }
}
