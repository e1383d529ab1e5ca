/*
 * Builds a conversation's title lazily: for a one-on-one conversation, the contact found by the
 * conversation's id, formatted by DisplayNameMapper; otherwise the conversation's own name.
 */
package app.conversation

import app.alerts.Conversation

internal class ConversationTitleSupplier(private val contactsHolder: ContactRepositoryHolder, private val conversation: Conversation) : io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Maybe<String>> {
    @Throws(Throwable::class)
    override fun get(): io.reactivex.rxjava3.core.Maybe<String> {
        return if (conversation.isOneOnOne) {
            // Both branches need a value: a missing contact or a null name throws inside get.
            val contact = contactsHolder.contactRepository.findContact(conversation.idAsString)
            io.reactivex.rxjava3.core.Maybe.just(contact!!).map(DisplayNameMapper)
        } else {
            val name: String = conversation.name!!
            io.reactivex.rxjava3.core.Maybe.just(name)
        }
    }
}
