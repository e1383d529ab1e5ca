/*
 * Callback pair for a dialog's confirm and cancel outcomes.
 */
package app.ui.common

interface DialogCallbacks {
    fun onConfirm()
    fun onCancel()
}
