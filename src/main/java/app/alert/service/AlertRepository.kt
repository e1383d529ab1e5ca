/*
 * Reads and writes alert rows through the DatabaseHelper's ORMLite DAO and through raw SQL. Each
 * update method changes one column of one row and then notifies listeners on the alert's row URI,
 * so observers reload. queryExpiryTime works out when a conversation expires and reports -1 when
 * it cannot.
 */
package app.alert.service

import com.j256.ormlite.dao.Dao
import app.alerts.Alert
import app.alerts.DatabaseHelper
import app.log.Logger2
import com.j256.ormlite.stmt.SelectArg
import io.reactivex.rxjava3.core.Completable

/**
 * [AlertRepository] queries and updates alerts.
 */
open class AlertRepository(
        val databaseHelper: DatabaseHelper,
        private val log: Logger2) {

    /**
     * Updates the status of the specified [Alert] if it exists.
     */
    fun updateStatus(alertId: String, status: Alert.ResponseStatus) {
        val dao = databaseHelper.getDao<Dao<Alert, Int>, Alert>(Alert::class.java)
        // alertId must parse as an Int, or NumberFormatException is thrown; a missing row means no
        // update and no notification.
        val alert = dao.queryForId(alertId.toInt()) as Alert?
        if (alert != null) {
            val updateBuilder = dao.updateBuilder()
            updateBuilder.updateColumnValue("status", SelectArg(status))
            updateBuilder.where().eq("_id", SelectArg(alertId))
            updateBuilder.update()
            databaseHelper.notifyListeners(alert.generateRowUri())
        }
    }

    /**
     * Marks whether the alert's notification was dismissed, in memory and in its row, then tells
     * the row's listeners.
     */
    fun handleNotificationDismissAction(alert: Alert, dismissed: Boolean): Completable = Completable.fromAction {
        // The in-memory alert is changed first, so it holds the new flag even if the database
        // update then throws.
        alert.setNotificationDismissed(dismissed)
        val updateBuilder = databaseHelper.getDao<Dao<Alert, Int>, Alert>(Alert::class.java).updateBuilder()
        updateBuilder.updateColumnValue(Alert.NOTIFICATION_DISMISSED, dismissed)
        updateBuilder.where().eq(Alert.ID, alert.id)
        updateBuilder.update()
        databaseHelper.notifyListeners(alert.generateRowUri())
    }

    /** Stores a new alert row. */
    fun create(alert: Alert) = databaseHelper.create(alert)

    /** Deletes the alert's row with its parameters and care team entries. */
    fun remove(alert: Alert) {
        Alert.deleteAlert(databaseHelper, alert)
        databaseHelper.removeSafe(alert)
    }

    /**
     * Returns the latest non-presence message's received_date plus the conversation's ttl, for
     * example 1000 + 300 = 1300. The ?1 placeholder binds conversationId in both places.
     */
    fun queryExpiryTime(conversationId: String): Long {
        return try {
            databaseHelper.rawQuery("SELECT m.received_date + c.ttl AS expiresAt \n" +
                    "FROM conversations AS c \n" +
                    "LEFT JOIN (SELECT max(received_date) AS received_date \n" +
                    "           FROM messages \n" +
                    "           WHERE messages.conversation = ?1 \n" +
                    "             AND message_type NOT IN ('PRESENCE_JOINED', 'PRESENCE_LEFT')) AS m \n" +
                    "WHERE c._id = ?1 \n" +
                    "  AND c.ttl > 0 \n" +
                    "  AND NOT c.expired", conversationId).use {
                // A NULL expiresAt arises when the conversation has no such message, because the
                // LEFT JOIN gives NULL. No row comes back when the conversation is missing, has a
                // ttl of 0 or less, or is already expired. Every one of these cases gives -1.
                if (it.moveToNext() && !it.isNull(it.getColumnIndex("expiresAt"))) {
                    it.getLong(it.getColumnIndex("expiresAt"))
                } else {
                    -1L
                }
            }
        } catch (exception: Exception) {
            // Any SQL error is logged and is also reported as -1.
            log.error("AlertRepository", "Error performing sql.", exception)
            -1L
        }
    }
}
