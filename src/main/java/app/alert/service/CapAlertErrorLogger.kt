/*
 * Consumer that logs each received error under the CapAlertHandler tag through the coordinator's
 * logger.
 */
package app.alert.service

import io.reactivex.rxjava3.functions.Consumer

internal class CapAlertErrorLogger(private val service: AlertCoordinator) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        service.log.error("CapAlertHandler", "Error", t)
    }
}
