package app.ack.db

import app.alerts.Message2
import io.reactivex.rxjava3.functions.Action

class UpdateNotificationDismissedAction(
    private val repository: MessageRepository,
    private val message: Message2,
    private val dismissed: Boolean
) : Action {
    override fun run() {
        // Keep the in-memory copy in step with the row being updated.
        message.notificationDismissed = dismissed
        repository.helper.getDao(Message2::class.java)
            .updateBuilder()
            .updateColumnValue("notification_dismissed", dismissed)
            .apply {
                where().eq("_id", message.id)
                update()
            }
        // Listeners are told only after the update has run.
        repository.helper.notifyListeners(message.generateRowUri())
    }

}
