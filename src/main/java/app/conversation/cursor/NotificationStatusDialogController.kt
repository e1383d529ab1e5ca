/*
 * Shows the notification status dialog only while the factory's shouldShow flag is false, then
 * sets the flag true, so later calls show nothing until the flag is cleared again.
 */
package app.conversation.cursor

import app.chat.factory.NotificationStatusDialog
import app.chat.factory.NotificationStatusDialogFactory
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
class NotificationStatusDialogController(
        private val fragmentManager: FragmentManager,
        private val notificationStatusDialogFactory: NotificationStatusDialogFactory) {


    fun showStatusDialog() {
        var dialog: DialogFragment? = null
        if (!notificationStatusDialogFactory.shouldShow) {
            dialog = NotificationStatusDialog()
        }
        if (dialog != null) {
            dialog.show(fragmentManager, "TAG")
            notificationStatusDialogFactory.shouldShow = true
        }
    }


}
