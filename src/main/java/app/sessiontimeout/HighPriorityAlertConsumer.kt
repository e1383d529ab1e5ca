/*
 * Forwards an alert event to the presenter's call router only when it carries an alert that is
 * high priority and still has no response. Any other event is dropped.
 */
package app.sessiontimeout

import app.alerts.Alert
import app.alerts.AlertReceivedEvent
import io.reactivex.rxjava3.functions.Consumer

internal class HighPriorityAlertConsumer<T>(val presenter: SessionTimeoutPresenter)
    : Consumer<T> {

    override fun accept(t: T) {
        val alertReceivedEvent = t as AlertReceivedEvent
        val alert = alertReceivedEvent.alert
        if (alert != null && alert.priority === Alert.Priority.HIGH
                && alert.status === Alert.ResponseStatus.NO_RESPONSE) {
            presenter.callRouter.onHighPriorityAlert(alertReceivedEvent)
        }
    }

}
