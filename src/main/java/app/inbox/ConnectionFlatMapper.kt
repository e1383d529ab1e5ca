/*
 * Maps each connectivity change to a stream: when connected, one message query per pending
 * multi-select row, merged; otherwise one placeholder value.
 */
package app.inbox

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

class ConnectionFlatMapper(private val presenter: InboxPresenter) : Function<Boolean, Flowable<*>> {

    override fun apply(connected: Boolean): Flowable<*> {
        return when {
            connected -> Flowable.fromIterable(presenter.multiSelectItemList.pendingItems)
                    .flatMap(ConversationMessagesQuery(presenter))
            else -> Flowable.just(1)
        }
    }
}
