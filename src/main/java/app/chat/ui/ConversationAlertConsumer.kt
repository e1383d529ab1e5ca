package app.chat.ui

import app.alerts.Conversation
import app.alerts.ConversationContext
import io.reactivex.rxjava3.functions.Consumer

/**
 * Passes each conversation and its context wrapper to respondToAlert unchanged.
 */
class ConversationAlertConsumer(val presenter: ChatInfoFragmentArguments) : Consumer<Pair<Conversation, b.f.a.e<ConversationContext>>> {
    override fun accept(t: Pair<Conversation, b.f.a.e<ConversationContext>>) {
        presenter.actions.respondToAlert(t.first, t.second)
    }
}
