/*
 * Maps a message event to a Maybe that, when subscribed, uses MessageLoader to load the message
 * with the event's id from the handler's message repository.
 */
package app.notification.alert

import app.alerts.Message2
import app.ack.db.MessageLoader
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

class MessageLookup<T, R>(private val handler: NotificationRemovalHandler) :
    Function<MessageEvent, Maybe<Message2>> {

    override fun apply(messageEvent: MessageEvent): Maybe<Message2> {
        return Maybe.fromCallable(MessageLoader(handler.messageRepository, messageEvent.messageId))
    }
}
