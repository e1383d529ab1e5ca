/*
 * Starts a new group chat carrying the given subject with the contacts of the one-on-one's contact
 * conversations, sent through the presenter's connection.
 */
package app.conversation.context

import app.alerts.ContactConversation
import app.conversation.StartMucWithSubjectMessage
import io.reactivex.rxjava3.functions.Consumer

internal class SendToContactsConsumer(private val presenter: ConversationContextPresenter2, private val subject: String) : Consumer<List<ContactConversation>> {
    override fun accept(contactConversations: List<ContactConversation>) {
        val jids = ArrayList<String>()
        for (contactConversation in contactConversations) {
            val jid = contactConversation.contact.jid
            // Contacts without a JID are skipped. If none remain, the message still goes out with
            // an empty array.
            if (jid != null) {
                jids.add(jid)
            }
        }

        val jidArray = jids.toTypedArray()

        presenter.connection.sendPayload(StartMucWithSubjectMessage(null, subject.trim(), jidArray))
    }

}
