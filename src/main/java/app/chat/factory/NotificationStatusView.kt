/*
 * Calls the presenter makes back on the dialog: close it, or open the system notification
 * settings.
 */
package app.chat.factory

interface NotificationStatusView {
    fun openNotificationSettings()
    fun close()
}
