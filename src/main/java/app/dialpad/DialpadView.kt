/*
 * The calls a dialpad presenter can make back on its screen: set the number, toggle the call
 * button, finish.
 */
package app.dialpad

interface DialpadView {
    fun setCallButtonEnabled(enabled: Boolean)
    fun setDialedNumber(value: String)
    fun finish()
}
