package app.core.client.ui.chat

import app.chat.ui.ChatActivityPresenter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands the flag worked out from the conversation's alert to the view, which adds the chat tab
 * and shows the info tab when the flag is set.
 */
class ConversationUpdateConsumer(private val presenter: ChatActivityPresenter) : Consumer<Boolean> {
    override fun accept(showInfo: Boolean) {
        presenter.view.setMassAlert(showInfo)
    }
}
