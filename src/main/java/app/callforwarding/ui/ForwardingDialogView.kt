/*
 * Dialog callbacks: show an error message or hide progress.
 */
package app.callforwarding.ui

interface ForwardingDialogView {
    fun showError(msg: String)
    fun hideProgress()
}
