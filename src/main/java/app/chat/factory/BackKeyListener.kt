/*
 * Consumes every back key event, so a dialog using this listener cannot be dismissed with the back
 * button.
 */
package app.chat.factory

import android.content.DialogInterface
import android.view.KeyEvent

object BackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return event.keyCode == KeyEvent.KEYCODE_BACK
    }
}
