/*
 * Turns each notification change event into a Completable and re-emits the same event once that
 * Completable completes. Changed and added notifications go to showNotification, and removed ones
 * run DelayedNotification with the removed id. Added notifications whose priority is not NORMAL
 * also start a separate timer, which reports to AlertReceivedConsumer and sends errors to
 * LoginNotificationErrorHandler.
 */
package app.conversation.cursor

import app.util.ItemAdded
import app.util.ItemChanged
import app.util.Removed
import app.util.ValueHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.NoWhenBranchMatchedException

internal class NotificationEventMapper(val owner: NotificationListController) :
    Function<ValueHolder<NewMessageNotification>, Observable<ValueHolder<NewMessageNotification>>> {

    override fun apply(item: ValueHolder<NewMessageNotification>): Observable<ValueHolder<NewMessageNotification>> {
        // Each branch must yield a Completable, because andThen is called on whatever this when
        // returns.
        val action = when (item) {
            is ItemChanged -> {
                owner.newMessageNotificationManager.showNotification(item.newValue)
            }
            is ItemAdded -> {
                // A new alert is reported to analytics 500 ms later on the io scheduler, while the
                // notification is posted at once.
                if (item.added.priority != NewMessageNotification.Priority.NORMAL) {
                    Single.timer(500, TimeUnit.MILLISECONDS, Schedulers.io())
                        .subscribe(AlertReceivedConsumer<Long>(this, item), LoginNotificationErrorHandler(this))
                }
                owner.newMessageNotificationManager.showNotification(item.added)
            }
            is Removed ->
                Completable.fromAction(app.notification.alert.DelayedNotification(owner.newMessageNotificationManager, item.removed.id))
            else -> throw NoWhenBranchMatchedException()
        }

        // The event goes downstream only after its action completes; if the action fails, that
        // error takes the event's place.
        return action.andThen(Observable.just(item))
    }
}
