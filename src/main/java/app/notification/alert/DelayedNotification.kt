/*
 * Rx Action that, when run, cancels the notification tagged NewMessageNotification whose id is the
 * message id.
 */
package app.notification.alert

import io.reactivex.rxjava3.functions.Action

class DelayedNotification(
    private val notifier: NewMessageNotifier2, private val messageId: Int
) : Action {

    override fun run() {
        this.notifier.notificationManager.cancelNotification(
            "NewMessageNotification",
            this.messageId
        )
    }
}
