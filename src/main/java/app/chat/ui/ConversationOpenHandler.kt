/*
 * Shows the pair's conversation in the presenter's view; the paired alert, which may be null, is
 * ignored.
 */
package app.chat.ui

import app.alerts.Conversation
import app.alerts.Alert
import io.reactivex.rxjava3.functions.Consumer

internal class ConversationOpenHandler(private val presenter : ChatActivityPresenter) : Consumer<Pair<Conversation, Alert?>> {
    override fun accept(it : Pair<Conversation, Alert?>) {
        presenter.view.showConversation(it.first)
    }
}
