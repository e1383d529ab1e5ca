/*
 * Callbacks the presenter uses to close the screen, query login, and show PIN length, validity and
 * warnings.
 */
package app.pin.expiry

interface PinView {
    fun close()
    fun isLoggedIn(): Boolean
    fun setPinValid(result: Boolean)
    fun showDefaultPinWarning()
    fun setPinLength(pinStrength: Int)
}
