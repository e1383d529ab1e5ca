/*
 * Handles the notification status dialog's buttons. It closes the view and snoozes the setting
 * check, and for the settings button it also opens the system settings.
 */
package app.chat.factory

import app.conversation.cursor.NotificationStatus

class DefaultNotificationStatusPresenter(
    private val settingChecker: NotificationStatus,
    private val view: NotificationStatusView,
    private val dialogFactory: NotificationStatusDialogFactory
) : NotificationStatusPresenter {

    override fun onCancel() {
        // The view's close calls back into onNeverShowAgain, so both buttons also clear the
        // factory's show flag.
        view.close()
        settingChecker.snooze()
    }

    override fun onOpenSettings() {
        view.close()
        settingChecker.snooze()
        view.openNotificationSettings()
    }
    
    override fun onNeverShowAgain() {
        dialogFactory.shouldShow = false
    } 
}
