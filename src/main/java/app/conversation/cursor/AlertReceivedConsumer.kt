/*
 * Logs a non-persistent AlertReceived analytics event each time its stream emits, ignoring the
 * emitted value.
 */
package app.conversation.cursor

import app.ui.AnalyticsEvent
import app.ui.AnalyticsEventType
import app.util.ItemAdded
import app.util.ValueHolder
import io.reactivex.rxjava3.functions.Consumer
internal class AlertReceivedConsumer<T>(
        val parent: NotificationEventMapper,
        private val event: ValueHolder<NewMessageNotification>) : Consumer<T> {
    override fun accept(t: T) {
        parent.owner.analytics.let {
            // The held value is read as an ItemAdded, and its conversation id is anonymized before
            // being attached as the event properties.
            val event = event as ItemAdded<NewMessageNotification>
            it.logEvent(AnalyticsEvent("AlertReceived", AnalyticsEventType.SOMETHING_CHANGED,
                    persistent = false, properties = it.anonymize(event.added.conversationId)))
        }
    }
}
