/*
 * Wraps the database lookup of a conversation's contact conversations as a Supplier. Single.defer
 * in the presenter then runs the query only when subscribed, on the scheduler chosen there.
 */
package app.conversation.context

import app.alerts.Conversation
import app.alerts.ContactConversation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier

internal class ContactConversationsSupplier(private val presenter: ConversationContextPresenter2, private val conversation: Conversation) : Supplier<Single<List<ContactConversation>>> {
    override fun get(): Single<List<ContactConversation>> {
        return Single.just(ContactConversation.findContactConversations(presenter.helper, conversation))
    }

}
