package app.alert.service

import com.j256.ormlite.dao.Dao
import app.alerts.Alert
import app.contact.cache.LocalContactService
import com.j256.ormlite.stmt.SelectArg

class AlertAcceptWriter(
        private val alertRepository: AlertRepository,
        private val localContactService: LocalContactService) {
    /**
     * Does nothing if the alert is missing. The row is read first to get its URI for notifying
     * listeners.
     */
    fun updateAcceptedBy(alertId: String, userJid:String) {
        val dao = alertRepository.databaseHelper.getDao<Dao<Alert, Int>, Alert>(Alert::class.java)

        val alert = dao.queryForId(alertId.toInt()) as Alert?

        if (alert != null) {
            val updateBuilder = dao.updateBuilder()
            // Only accepted_by changes. The user JID is passed as a bound argument.
            updateBuilder.updateColumnValue("accepted_by", SelectArg(userJid))
            updateBuilder.where().eq("_id", SelectArg(alertId))
            updateBuilder.update()
            alertRepository.databaseHelper.notifyListeners(alert.generateRowUri())
        }
    }
}
