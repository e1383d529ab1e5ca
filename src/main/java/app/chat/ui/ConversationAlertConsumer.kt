/*
 * Rx consumer that hands each conversation, together with its paired value, to the presenter's
 * view so the view can respond to the alert.
 */
package app.chat.ui

import app.alerts.Conversation
import app.alerts.ConversationContext
import io.reactivex.rxjava3.functions.Consumer

class ConversationAlertConsumer(val presenter: ChatActivityPresenter) : Consumer<Pair<Conversation, b.f.a.e<ConversationContext>>> {
    override fun accept(t: Pair<Conversation, b.f.a.e<ConversationContext>>) {
        presenter.view.respondToAlert(t.first, t.second)
    }
}
