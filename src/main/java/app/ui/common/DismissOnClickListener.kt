/*
 * Dialog click listener that only dismisses the dialog, with one shared instance exposed.
 */
package app.ui.common

import android.content.DialogInterface

class DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) = dialog.dismiss()
    companion object {
        val instance = DismissOnClickListener()
    }
}
