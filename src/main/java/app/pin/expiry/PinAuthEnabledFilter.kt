/*
 * Ignores the item itself and passes it only when an inactivity timeout exists, the c() and b()
 * results of isPinAuthenticationEnabled() both come out true, and the service's pinRequired flag
 * is set; the checks stop at the first false one.
 */
package app.pin.expiry

import app.util.coalesce
import io.reactivex.rxjava3.functions.Predicate

internal class PinAuthEnabledFilter(private val expirationService: PinExpirationService) : Predicate<Any> {

    @Throws(Exception::class)
    override fun test(o: Any): Boolean {
        return expirationService.sessionTimeoutService.hasInactivityTimeout()
                && expirationService
                        .configurationRepository
                        .isPinAuthenticationEnabled().c()
                && expirationService
                        .configurationRepository
                        .isPinAuthenticationEnabled()?.b().coalesce(false)
                && expirationService.pinRequired
    }
}
