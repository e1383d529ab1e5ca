/*
 * Dialog button handler that closes the dialog on any button.
 */
package app.settings2

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
