package app.chat.ui

import app.alerts.Conversation
import app.chat.data.MessageModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * The message list in the pair is ignored; only the conversation is shown.
 */
private class ConversationOpenHandler(private val presenter : ChatActivityPresenter) : Consumer<Pair<Conversation, List<MessageModel>>> {
    override fun accept(it : Pair<Conversation, List<MessageModel>>) {
        presenter.view.showConversation(it.first)
    }
}
