/*
 * Passes only PinChangeArguments whose lifecycle event state is the same reference as
 * LifecycleState.FOREGROUNDED; other input types throw.
 */
package app.pin.expiry

import app.lifecycle.LifecycleState
import io.reactivex.rxjava3.functions.Predicate

internal object IsForegroundedFilter : Predicate<Any> {

    @Throws(Exception::class)
    override fun test(o: Any): Boolean {
        return (o as PinExpirationService.PinChangeArguments).event.state === LifecycleState.FOREGROUNDED
    }
}
