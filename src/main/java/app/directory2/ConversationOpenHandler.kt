/*
 * Rx callback for a conversation lookup that opens the conversation by its id when one arrived, or
 * else sends a search for the jid.
 */
package app.directory2

import app.alerts.Conversation
import io.reactivex.rxjava3.functions.BiConsumer

internal class ConversationOpenHandler<T1, T2>(
  private val presenter: DirectoryChatLauncher,
  private val jid: String,
) : BiConsumer<T1, T2> {
  override fun accept(t1: T1, t2: T2) {
    val conversation = t1 as Conversation?
    t2 as Throwable?
    if (conversation != null) {
      presenter.navigationService.openConversation(conversation.idAsString)
    } else {
      // A null conversation, including the error case, takes this path; the Throwable is only
      // cast.
      presenter.connection.sendSearch(null, jid)
    }
  }
}
