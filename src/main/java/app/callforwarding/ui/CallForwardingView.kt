/*
 * Declares callbacks a call-forwarding screen offers for progress, input prompts and dismissal.
 */
package app.callforwarding.ui

interface CallForwardingView {

    fun showProgress()

    fun showCancelled()

    fun dismiss()

    fun showAltNumberInput()

    fun showEntityInput()

    fun onPacketSent()
}
