/*
 * Shows a themed alert with a title and message. The OK and Cancel buttons are added only when
 * their listeners are given, and the last shown dialog is kept in a field.
 */
package app.ui.common

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.syvario.uc.R

open class AlertDialogHelper(private val context: Context) {
    /**
     * Set only by showAlert, so reading it before the first call throws.
     */
    lateinit var dialog: AlertDialog

    open fun showAlert(title: String?, message: String, listener: DialogInterface.OnClickListener?, negativeListener: DialogInterface.OnClickListener?) {
        val dialogB = DialogBuilder(context, R.style.Theme_Syvario_AlertDialog).setTitleAndMessage(title, message)
        if (listener != null) dialogB.setPositiveButton(android.R.string.ok, listener)
        // Calls the builder directly, with the same effect as DialogBuilder.setNegativeButton.
        if (negativeListener != null) dialogB.builder.setNegativeButton(android.R.string.cancel, negativeListener)
        dialog = dialogB.createDialog()
        dialog.show()
    }
}
