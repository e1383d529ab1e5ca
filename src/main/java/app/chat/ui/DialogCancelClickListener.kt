/*
 * Singleton dialog button listener that cancels the dialog on any button press.
 */
package app.chat.ui

import android.content.DialogInterface

internal object DialogCancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.cancel()
    }

}
