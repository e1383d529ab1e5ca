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

/**
 * Turns each notification change into its notifier action, then re-emits the original item once
 * that action completes.
 */
internal class NotificationEventMapper(private val owner: NotificationComponent) :
    Function<ValueHolder<NewMessageNotification>, Observable<ValueHolder<NewMessageNotification>>> {

    override fun apply(item: ValueHolder<NewMessageNotification>): Observable<ValueHolder<NewMessageNotification>> {
        val action = when (item) {
            is ItemChanged -> {
                owner.analytics.postNotify(item.newValue.title)
                owner.newMessageNotifier.newPartNotifyAction(item.newValue)
            }
            is ItemAdded -> {
                // When postNotify returns false for a new item, a second attempt is scheduled 500
                // ms later on the io scheduler, while the immediate action still runs.
                if (!owner.analytics.postNotify(item.added.title)) {
                    Single.timer(500, TimeUnit.MILLISECONDS, Schedulers.io())
                        .subscribe(DelayedAddConsumer(this, item), DelayedAddErrorConsumer(this))
                }
                owner.newMessageNotifier.newPartNotifyAction(item.added)
            }
            is Removed ->
                Completable.fromAction(DelayedNotification(owner.newMessageNotifier, item.removed.id))
            else -> throw NoWhenBranchMatchedException()
        }

        return action.andThen(Observable.just(item))
    }
}
