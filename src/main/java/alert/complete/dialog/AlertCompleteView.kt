/*
 * Dialog operations the presenter calls: closing it and toggling OK.
 */
package alert.complete.dialog

interface AlertCompleteView {
    fun dismiss()
    fun setOkEnabled(enable: Boolean)
}
