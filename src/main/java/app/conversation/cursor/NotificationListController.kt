/*
 * Watches the conversation-related tables, reloads the notification rows after each burst of
 * changes, turns them into notification values and passes per-notification changes to
 * NotificationEventMapper. start builds one Rx chain for this work. Table changes are debounced
 * and each one triggers a fresh query, whose rows are filtered and mapped. scan then diffs each
 * new list against the previous one into removed, changed and added steps, and these are grouped
 * by notification id so each id is handled in its own stream. stop disposes the subscription that
 * start stored, and errors make the whole chain resubscribe after a delay.
 */
package app.conversation.cursor

import app.ui.Analytics
import app.chat.visible.LastVisibleConversationHolder
import app.util.ItemAdded
import app.util.ItemChanged
import app.util.Placeholder
import app.util.Removed
import app.util.UriUtils
import app.util.ValueHolder
import app.alerts.Conversation
import app.alerts.ConversationContext
import app.alerts.Alert
import app.alerts.Message2
import app.alerts.Contact
import app.store.MessageRecipient
import app.store.ReadReceipt
import app.notification.alert.NewMessageNotifier2
import app.log.Logger2
import app.call.Lifecycle
import java.net.URI
import java.util.concurrent.TimeUnit

class NotificationListController(private val diff: Placeholder,
                                 val log: Logger2,
                                 private val notificationListQuery: ConversationStore,
                                 val newMessageNotificationManager: NewMessageNotifier2,
                                 private val currentConversationService: LastVisibleConversationHolder,
                                 private val mapQueryToNotification: NewMessageNotificationFactory,
                                 val analytics: Analytics) : Lifecycle {
    /**
     * Starts as an already disposed handle, so calling stop before start does nothing.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.disposed()
    override fun start() {
        // Any change to these tables is reduced to the same URI, and throttleWithTimeout passes a
        // value only after 500 ms without further changes, so a burst of writes leads to one
        // reload.
        val changes = notificationListQuery.rxContentObservable.observeTables(Conversation::class.java, ConversationContext::class.java,
                Contact::class.java, Alert::class.java, Message2::class.java, MessageRecipient::class.java, ReadReceipt::class.java)
                .map { UriUtils.anyUri }
                .throttleWithTimeout(500, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
        // The extra just value runs the query once right away, and switchMap drops a running
        // query's result when a newer change arrives.
        val rows = io.reactivex.rxjava3.core.Flowable.merge(changes, io.reactivex.rxjava3.core.Flowable.just(UriUtils.anyUri))
                .switchMap { _: URI ->
                    io.reactivex.rxjava3.core.Single.fromCallable(NotificationRowsQuery(notificationListQuery)).toFlowable()
                }
        // lastVisibleConversationId is read again for every new list, so whichever conversation is
        // on screen at that moment is left out. Owner rows pass only when their unread message
        // type is not NO_STATE.
        val candidates = io.reactivex.rxjava3.core.Observable.fromPublisher(rows).map(io.reactivex.rxjava3.functions.Function<List<ConversationStore.Row>, List<ConversationStore.Row>> { items ->
            // keep rows of other conversations without a broadcast type
            items.filter { row ->
                row.conversationId != currentConversationService.lastVisibleConversationId &&
                        (row.affiliation != Conversation.Affiliation.OWNER || row.affiliation == Conversation.Affiliation.OWNER && row.unreadMessageMessageType != Message2.MessageType.NO_STATE) &&
                        row.broadcastType.isNullOrEmpty()
            }.toList()
        })
        val notifications = candidates.map(io.reactivex.rxjava3.functions.Function(MapRowsToNotifications(mapQueryToNotification)))
        // The seed State has no steps and an empty list, so the first list yields an ItemAdded
        // step for each notification, and the seed itself flattens to nothing.
        val states = notifications.scan(State(emptyList(), emptyList()),
                io.reactivex.rxjava3.functions.BiFunction<State, List<NewMessageNotification>, State> { state, newNotifications ->
                    val old = state.notifications
                    // The diff assumes both lists are sorted ascending by the key this getter
                    // returns.
                    val sortedValue = NotificationIdGetter
                    val steps = ArrayList<ValueHolder<NewMessageNotification>>()
                    var oldIndex = 0
                    var newIndex = 0
                    // walk both sorted lists and record removed, changed and added items
                    while (oldIndex < old.size && newIndex < newNotifications.size) {
                        val oldItem = old[oldIndex]
                        val newItem = newNotifications[newIndex]
                        @Suppress("UNCHECKED_CAST")
                        val order = (sortedValue(oldItem) as Comparable<Any?>).compareTo(sortedValue(newItem))
                        if (order == 0) {
                            if (oldItem != newItem) {
                                steps.add(ItemChanged(oldItem, newItem))
                            }
                            oldIndex++
                        } else {
                            // order cannot be 0 here, so this branch means the old key is smaller
                            // and its item has no match in the new list.
                            if (order <= 0) {
                                steps.add(Removed(oldItem))
                                oldIndex++
                                continue
                            }
                            // The new key is smaller, so the new item is added and only newIndex
                            // moves on.
                            steps.add(ItemAdded(newItem))
                        }
                        newIndex++
                    }
                    // Items left in either list after the other runs out have no partner, so old
                    // leftovers are removed and new leftovers are added.
                    while (oldIndex < old.size) {
                        steps.add(Removed(old[oldIndex]))
                        oldIndex++
                    }
                    while (newIndex < newNotifications.size) {
                        steps.add(ItemAdded(newNotifications[newIndex]))
                        newIndex++
                    }
                    // The new list becomes the reference for the next comparison.
                    State(steps, newNotifications)
                })
                .concatMap(FlattenStateList)
        val bufferSize = io.reactivex.rxjava3.core.Flowable.bufferSize()
        // verifyPositive throws if the buffer size is not positive.
        io.reactivex.rxjava3.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        // Grouping by notification id gives each id its own stream, and flatMap with no
        // concurrency limit subscribes every group as it appears.
        val handled = states.groupBy(NotificationKey, io.reactivex.rxjava3.internal.functions.Functions.identity(), false, bufferSize)
                .flatMap(object : io.reactivex.rxjava3.functions.Function<io.reactivex.rxjava3.observables.GroupedObservable<Any?, ValueHolder<NewMessageNotification>>, io.reactivex.rxjava3.core.Observable<ValueHolder<NewMessageNotification>>> {
                    override fun apply(group: io.reactivex.rxjava3.observables.GroupedObservable<Any?, ValueHolder<NewMessageNotification>>): io.reactivex.rxjava3.core.Observable<ValueHolder<NewMessageNotification>> {
                        // switchMap means a newer step for the same id disposes the work started
                        // for that id's previous step. takeWhile ends the group at the first value
                        // NotAlertFilter rejects.
                        val groupSteps = group.switchMap(NotificationEventMapper(this@NotificationListController))
                        return groupSteps.takeWhile(NotAlertFilter)
                    }
                }, false, Int.MAX_VALUE)
        // After an error is logged, retryWhen resubscribes the whole chain three seconds later.
        // The scan restarts from its empty seed, so every current notification comes through again
        // as added.
        val retrying = handled
                .doOnError(LogErrorConsumer(1, this))
                .retryWhen(WithTimeout)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        // Emitted values are dropped here, and errors that reach this observer are logged.
        val observer = io.reactivex.rxjava3.internal.observers.LambdaObserver(IgnoreNextConsumer, LogErrorConsumer(0, this), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
        retrying.subscribe(observer)
        disposable = observer
    }

    override fun stop() {
        disposable.dispose()
    }

    object IgnoreNextConsumer : io.reactivex.rxjava3.functions.Consumer<ValueHolder<NewMessageNotification>> {
        override fun accept(value: ValueHolder<NewMessageNotification>) {
        }
    }

    /**
     * Picks at most one notification per row, in this order of precedence: a timeout system
     * message, an unanswered mass alert, the latest unacknowledged message, then the latest unread
     * message. Rows matching none of these are dropped.
     */
    class MapRowsToNotifications(private val receiver: NewMessageNotificationFactory) : (List<ConversationStore.Row>) -> List<NewMessageNotification> {
        override fun invoke(list: List<ConversationStore.Row>): List<NewMessageNotification> {
            return list.mapNotNull {
                // A row counts as a mass alert only for these three conversation types and only
                // while the alert status is NO_RESPONSE.
                val isMassAlert = listOf(Conversation.ConversationType.MUC_WITH_ALERT, Conversation.ConversationType.MASS_ALERT, Conversation.ConversationType.COVERAGE_REQUEST).contains(it.conversationType) && it.alertStatus == Alert.ResponseStatus.NO_RESPONSE
                // A timeout message passes the unread message id as both id arguments and the
                // timeout text as both text arguments.
                when {
                    (it.unreadMessageMessageType == Message2.MessageType.SYSTEM_DELIVERY_TIMEOUT || it.unreadMessageMessageType == Message2.MessageType.SYSTEM_RESPONSE_TIMEOUT) -> receiver.create(it, it.unreadMessageId, it.unreadMessageId, receiver.stringProvider.timeoutText(), receiver.stringProvider.timeoutText(), it.unreadMessageReceivedDate)
                    // Mass alerts pass empty strings for both text arguments and use the alert
                    // date.
                    isMassAlert -> receiver.create(it, it.alertId, null, "", "", it.alertDate)
                    !it.unacknowledgedMessageContactJid.isBlank() -> receiver.create(it, null, it.unacknowledgedMessageId, it.unacknowledgedMessageContactJid, it.unacknowledgedMessageContactFullName, it.unacknowledgedMessageReceivedDate)
                    !it.unreadMessageContactJid.isBlank() -> receiver.create(it, null, it.unreadMessageId, it.unreadMessageContactJid, it.unreadMessageContactFullName, it.unreadMessageReceivedDate)
                    else -> null
                }
            }
        }
    }


    /**
     * Emits each step of a State in list order, and concatMap keeps states in sequence.
     */
    object FlattenStateList : io.reactivex.rxjava3.functions.Function<State, io.reactivex.rxjava3.core.Observable<ValueHolder<NewMessageNotification>>> {
        override fun apply(state: State): io.reactivex.rxjava3.core.Observable<ValueHolder<NewMessageNotification>> {
            return io.reactivex.rxjava3.core.Observable.fromIterable(state.ses)
        }
    }

    object NotificationKey : io.reactivex.rxjava3.functions.Function<ValueHolder<NewMessageNotification>, Any?> {
        override fun apply(holder: ValueHolder<NewMessageNotification>): Any? {
            // Steps for the same notification id share a group.
            return holder.value.id
        }
    }

    object WithTimeout : io.reactivex.rxjava3.functions.Function<io.reactivex.rxjava3.core.Observable<*>, io.reactivex.rxjava3.core.Observable<*>> {
        override fun apply(p1: io.reactivex.rxjava3.core.Observable<*>): io.reactivex.rxjava3.core.Observable<*> {
            // Delays each error item by three seconds, and that delayed item is what makes
            // retryWhen resubscribe.
            return p1.delay(3, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
        }
    }

    /**
     * Logs the error at debug level through the owning controller's logger. Kind 1 is used on the
     * error path before the retry and kind 0 on the final observer.
     */
    class LogErrorConsumer(private val kind: Int, private val owner: Any) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            if (kind != 0 && kind != 1) {
                throw NullPointerException()
            }
            (owner as NotificationListController).log.debug("NotificationTask", "Error while posting notification", throwable)
        }
    }

    /**
     * ses holds the steps from the last diff, and notifications is the list the next diff compares
     * against.
     */
    data class State(val ses: List<ValueHolder<NewMessageNotification>>, val notifications: List<NewMessageNotification>)
}
