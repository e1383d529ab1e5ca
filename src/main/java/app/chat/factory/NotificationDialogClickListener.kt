/*
 * Routes a button click to the dialog's presenter by numeric id: 0 cancels and 1 opens the
 * settings.
 */
package app.chat.factory

import android.view.View

class NotificationDialogClickListener(val buttonId : Int, val dialog: Any) : View.OnClickListener {

    /**
     * The dialog is stored as Any and cast on each click. A null presenter makes the click do
     * nothing.
     */
    override fun onClick(p: View) {
        when(buttonId) {
            0 -> (dialog as NotificationStatusDialog).presenter?.onCancel()
            1 -> {
                (dialog as NotificationStatusDialog).presenter?.onOpenSettings()
            }
            else -> throw NullPointerException()
        }
    }
}
