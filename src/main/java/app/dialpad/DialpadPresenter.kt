/*
 * Lists the actions the dialpad fragment forwards from its keys, its text field and its lifecycle
 * callbacks.
 */
package app.dialpad

interface DialpadPresenter {
    fun setArguments(args: DialpadFragmentArguments)
    fun hasActiveCall(): Boolean
    fun onDialedNumberChanged(value: String)
    fun deleteDigit()
    fun placeCall()
    fun appendDigit(s: String)
    fun pause()
    fun endCall()
}
