/*
 * For each conversation received, looks up the link joining the stored contact to it through the
 * repository's database helper and removes that link.
 */
package app.conversation

import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.ContactConversation

internal class ContactConversationRemover(private val repository: ConversationRepository, private val contact: Contact) : io.reactivex.rxjava3.functions.Consumer<Conversation?> {
    override fun accept(conversation: Conversation?) {
        val contactConversation: ContactConversation? = ContactConversation.findContactConversation(repository.databaseHelper, contact, conversation)
        // If no link exists there is nothing to remove, so the call does nothing.
        if (contactConversation != null) {
            repository.databaseHelper.removeSafe(contactConversation)
        }
    }
}
