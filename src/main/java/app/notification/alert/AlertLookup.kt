/*
 * Maps an alert event to a Maybe that, when subscribed, loads the alert with the event's id from
 * the handler's alert repository.
 */
package app.notification.alert

import app.alert.service.AlertByIdCallable
import app.alerts.Alert
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

class AlertLookup<T, R>(private val handler: NotificationRemovalHandler) :
    Function<AlertEvent, Maybe<Alert>> {

    override fun apply(alertEvent: AlertEvent): Maybe<Alert> {
        return Maybe.fromCallable(AlertByIdCallable(handler.alertRepository, alertEvent.alertId))
    }
}
