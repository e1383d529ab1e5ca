package app.factories.holder

import app.pin.expiry.PinStatus
import b.f.a.e
import y1.c.a.x0.g

data class ReauthenticationResponseIq(
    val pinStatus: e<PinStatus>,
    val isAuthenticated: Boolean
) : g() {
    /**
     * Only built from parsed input, so serialising it is rejected.
     */
    override fun i(): String {
        throw IllegalStateException("Cannot send a received IQ")
    }
}
