/*
 * Maps an alert to the Completable that the handler's alert repository returns for a notification
 * dismiss action, with true passed.
 */
package app.notification.alert

import app.alerts.Alert
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class AlertSaver<T, R>(private val handler: NotificationRemovalHandler) :
    Function<Alert, Completable> {
    override fun apply(alert: Alert): Completable {
        return handler.alertRepository.handleNotificationDismissAction(alert, true)
    }
}
