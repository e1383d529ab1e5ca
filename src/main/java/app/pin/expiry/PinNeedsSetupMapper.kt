/*
 * Maps a PinStatus to true for EXPIRED, NO or LOCKED, and to false for YES, NOT_ALLOWED and
 * UNKNOWN.
 */
package app.pin.expiry

import io.reactivex.rxjava3.functions.Function

internal object PinNeedsSetupMapper : Function<Any, Boolean> {

    @Throws(Exception::class)
    override fun apply(o: Any): Boolean {
        val pinStatus = o as PinStatus
        return listOf(PinStatus.EXPIRED, PinStatus.NO, PinStatus.LOCKED).contains(pinStatus)
    }
}
