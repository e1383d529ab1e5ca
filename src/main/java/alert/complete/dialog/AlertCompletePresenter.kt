/*
 * Calls the dialog fragment makes on lifecycle and button events.
 */
package alert.complete.dialog

interface AlertCompletePresenter {
    fun onCancel()
    fun onNumberChanged(id: String?)
    fun pause()
    fun onConfirm(id: String?)
    fun resume()
}
