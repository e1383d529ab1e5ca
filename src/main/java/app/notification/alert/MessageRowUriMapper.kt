/*
 * Maps each stream item to a Completable that, on subscription, runs
 * UpdateNotificationDismissedAction for it with the owner's messageRepository and true. Items are
 * cast to Message2, so any other type throws ClassCastException when apply runs.
 */
package app.notification.alert

import app.ack.db.UpdateNotificationDismissedAction
import app.alerts.Message2
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction

class MessageRowUriMapper<T, R>(private val owner: NotificationRemovalHandler) :
    Function<Any, io.reactivex.rxjava3.core.Completable> {
    override fun apply(item: Any): io.reactivex.rxjava3.core.Completable = item.run {
        val message = this as Message2
        val action = UpdateNotificationDismissedAction(this@MessageRowUriMapper.owner.messageRepository, message, true)
        CompletableFromAction(action)
    }
}
