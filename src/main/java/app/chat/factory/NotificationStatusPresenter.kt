/*
 * The actions the notification status dialog forwards to its presenter: its two buttons and its
 * close.
 */
package app.chat.factory

interface NotificationStatusPresenter {
    fun onCancel()
    fun onOpenSettings()
    fun onNeverShowAgain()
}
