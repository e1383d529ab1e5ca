/*
 * Turns one conversation row into a live query of its messages, observed on the IO scheduler,
 * where each emitted list has its unread messages marked as displayed.
 */
package app.inbox

import app.conversation.list.ConversationListQueryRow
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class ConversationMessagesQuery(val presenter: InboxPresenter) : Function<ConversationListQueryRow, Flowable<*>> {

    override fun apply(row: ConversationListQueryRow): Flowable<*> {
        return presenter.messagesInConversationService.newQuery(row.id)
                .observeOn(Schedulers.io())
                .doOnNext(MarkDisplayedConsumer(this))
    }
}
