/*
 * Logs each error it receives, cast to a throwable, through the hub's logger with a fixed tag.
 */
package app.alert.service

import io.reactivex.rxjava3.functions.Consumer

class AlertErrorLogger(
    private val coordinator: AlertSubscriptionHub
) : Consumer<Any> {
    override fun accept(throwableAny: Any) {
        val throwable = throwableAny as Throwable
        coordinator.log.error("MissedAlertService", "Error", throwable)
    }
}
