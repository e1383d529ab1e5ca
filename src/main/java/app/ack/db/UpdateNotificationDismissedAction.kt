/*
 * Marks one message's notification as dismissed or not, both on the in-memory object and in the
 * database.
 */
package app.ack.db

import app.alerts.Message2
import com.j256.ormlite.dao.Dao
import io.reactivex.rxjava3.functions.Action

class UpdateNotificationDismissedAction(
    private val repository: MessageRepository,
    private val message: Message2,
    private val dismissed: Boolean
) : Action {
    override fun run() {
        message.isNotificationDismissed = dismissed
        // Only the notification_dismissed column of the row whose _id equals message.id is
        // written, so no other column is touched.
        repository.helper.getDao<Dao<Message2, Int>, Message2>(Message2::class.java)
            .updateBuilder()
            .updateColumnValue("notification_dismissed", dismissed)
            .apply {
                where().eq("_id", message.id)
                update()
            }
        // Listeners are notified only after the update, so they read the stored value.
        repository.helper.notifyListeners(message.generateRowUri())
    }

}
