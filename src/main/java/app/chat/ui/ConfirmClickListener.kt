/*
 * Dialog button listener. On any button press it passes the overflow item's click action to the
 * chat action handler and then dismisses the dialog.
 */
package app.chat.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.chat.data.ChatClickAction
import app.chat.data.OverflowItem

internal class ConfirmClickListener(private val item: OverflowItem<*>, private val presenter: MessageActionView, builder: AlertDialog.Builder) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // The cast throws ClassCastException unless the item's onClickAction is a ChatClickAction.
        presenter.chatActionHandler.handleAction(item.onClickAction as ChatClickAction);
        di.dismiss();
    }

}
