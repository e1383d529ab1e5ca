/*
 * Holds a parsed reauthentication reply; it is only received, so serializing it throws
 * IllegalStateException.
 */
package app.factories.holder

import app.pin.expiry.PinStatus
import b.f.a.e
import org.jivesoftware.smack.packet.IQ

data class ReauthenticationResponseIq(
    val pinStatus: e<PinStatus>,
    val isAuthenticated: Boolean
) : IQ() {
    override fun getChildElementXML(): String {
        throw IllegalStateException("Cannot send a received IQ")
    }
}
