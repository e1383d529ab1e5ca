/*
 * Logs each throwable it receives under the "PinExpirationService" tag. Elements that are not
 * Throwable cause a ClassCastException.
 */
package app.pin.expiry

import io.reactivex.rxjava3.functions.Consumer

class PinExpirationErrorHandler<T>(private val expirationService: PinExpirationChecker)
    : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable
        expirationService.log.error("PinExpirationService",
            error.message,
            error)
    }
}
