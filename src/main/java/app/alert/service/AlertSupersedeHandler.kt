/*
 * Consumer that marks a conversation's alert as superseded: it reloads the alert by id, sets the
 * superseded column and notifies the row's listeners. A conversation without an alert, or one
 * whose alert row no longer exists, is skipped.
 */
package app.alert.service

import com.j256.ormlite.dao.Dao
import app.alerts.Alert
import app.alerts.Conversation
import com.j256.ormlite.stmt.SelectArg
import io.reactivex.rxjava3.functions.Consumer

internal class AlertSupersedeHandler(private val service: AlertCoordinator) : Consumer<Conversation> {
    override fun accept(t: Conversation) {
        val alertId = t.alert?.id ?: return
        val databaseHelper = service.alertRepository.databaseHelper
        val dao = databaseHelper.getDao<Dao<Alert, Int>, Alert>(Alert::class.java)
        val alert = dao.queryForId(alertId) as Alert?
        if (alert != null) {
            val updateBuilder = dao.updateBuilder()
            updateBuilder.updateColumnValue("superseded", SelectArg(true))
            updateBuilder.where().eq("_id", SelectArg(alertId))
            updateBuilder.update()
            databaseHelper.notifyListeners(alert.generateRowUri())
        }
    }
}
