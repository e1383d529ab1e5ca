package app.alert.service

import com.j256.ormlite.dao.Dao
import app.alerts.Alert
import io.reactivex.rxjava3.functions.Action

/**
 * Update the notificationDismissed state of the alert.
 * @param alert the alert being updated.
 * @param dismissed whether the notification is dismissed
 */
class NotificationDismissAction(private val repository: AlertRepository,
                                private val alert: Alert,
                                private val dismissed: Boolean) : Action {
    @Throws(Exception::class)
    override fun run() {
        // The in-memory alert is changed too, so callers holding it see the new value.
        alert.setNotificationDismissed(dismissed)
        // Writes only notification_dismissed, so other columns in the row stay as they are.
        // Listeners are told after the write.
        val updateBuilder = repository.databaseHelper.getDao<Dao<Alert, Int>, Alert>(Alert::class.java).updateBuilder()
        updateBuilder.updateColumnValue("notification_dismissed", dismissed)
        updateBuilder.where().eq("_id", alert.id)
        updateBuilder.update()
        repository.databaseHelper.notifyListeners(alert.generateRowUri())
    }
}
