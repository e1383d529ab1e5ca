/*
 * Error consumer for removing a contact from a conversation. It logs both jids under the
 * ConversationRepository tag.
 */
package app.conversation

import app.alerts.Contact
import io.reactivex.rxjava3.functions.Consumer
internal class ConversationRemoveErrorHandler<T : Any>(
    private val repository: ConversationRepository,
    private val contact: Contact,
    private val jid: String
) : Consumer<Throwable> {

    override fun accept(ignored: Throwable) {
        repository
            .log
            .error(
                "ConversationRepository",
                "Error removing ${contact.jid} from $jid"
            )
    }
}
