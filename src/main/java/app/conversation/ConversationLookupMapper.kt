/*
 * Ignores the incoming Uri and returns whether the contact with the stored JID has joined the
 * conversation with the stored id, looking up both again on every call.
 */
package app.conversation

import android.net.Uri

internal class ConversationLookupMapper(private val repository: ConversationRepository, private val contactJid: String, private val conversationId: String) : io.reactivex.rxjava3.functions.Function<Uri?, Boolean> {
    @Throws(Exception::class)
    override fun apply(uri: Uri?): Boolean {
        return repository.isContactJoined(repository.contactRepository.getContact(contactJid), repository.getConversation(conversationId))
    }
}
