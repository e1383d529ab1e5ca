package app.apps

import android.content.DialogInterface

/**
 * `AlertDismissListener` is the click listener that dismisses the alert shown when a third-party
 * app launch has failed.
 *
 * @property owner The [AppsActionHandler] whose alert dialog this listener dismisses.
 */
internal class AlertDismissListener(private val owner: AppsActionHandler) : DialogInterface.OnClickListener {

    /**
     * Dismisses the owner's current dialog; does nothing when no dialog is showing.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.vinaDialogService.dialog?.dismiss()
    }
}
