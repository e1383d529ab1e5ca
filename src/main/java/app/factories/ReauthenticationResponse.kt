package app.factories

import app.pin.expiry.PinStatus
import b.f.a.e

/**
 * Response returned from the 'reauthenticate' step
 */
data class ReauthenticationResponse(val pinStatus: e<PinStatus>, val isAuthenticated: Boolean)
