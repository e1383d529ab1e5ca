package app.conversation.cursor

import app.chat.factory.NotificationStatusDialog
import app.chat.factory.NotificationStatusDialogFactory
import k1.m.b.c
import androidx.fragment.app.FragmentManager
internal class NotificationStatusDialogController(
        private val fragmentManager: FragmentManager,
        private val notificationStatusDialogFactory: NotificationStatusDialogFactory) {


    /**
     * Shows the dialog at most once: after showing it the factory's shouldShow flag is set to
     * true, so later calls create nothing.
     */
    fun showStatusDialog() {
        var dialog: c? = null
        if (!notificationStatusDialogFactory.shouldShow) {
            dialog = NotificationStatusDialog()
        }
        if (dialog != null) {
            // The "TAG" string is the fragment tag the dialog is added under in the fragment
            // manager.
            dialog.f5(fragmentManager, "TAG")
            notificationStatusDialogFactory.shouldShow = true
        }
    }


}
