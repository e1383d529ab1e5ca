/*
 * Packs the three latest combineLatest values into PinChangeArguments in the same order: lifecycle
 * event, requestPin, requestTouchId.
 */
package app.pin.expiry

import app.lifecycle.LifecycleEvent
import io.reactivex.rxjava3.functions.Function3
import app.pin.expiry.PinExpirationService.PinChangeArguments

internal object PinChangeArgumentsCombiner : Function3<LifecycleEvent, Boolean, Boolean, PinChangeArguments> {

    override fun apply(t1: LifecycleEvent, t2: Boolean, t3: Boolean): PinChangeArguments {
        return PinChangeArguments(t1, t2, t3)
    }
}
