package app.alert.service

import q1.a.h.e.f

class AlertErrorLogger(
    private val coordinator: AlertSubscriptionHub
) : f<Any> {
    /**
     * The argument must be a Throwable; it is logged with the tag MissedAlertService.
     */
    override fun accept(throwableAny: Any) {
        val throwable = throwableAny as Throwable
        coordinator.log.error("MissedAlertService", "Error", throwable)
    }
}
