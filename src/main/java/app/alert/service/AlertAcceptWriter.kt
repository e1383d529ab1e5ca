/*
 * Writes a system message's response into a stored alert. updateAcceptStatus maps the message
 * action to a response status, puts the sender in accepted_by on an accept, and hands the status
 * to AlertRepository. Both writes first re-read the row by id, then notify the row's listeners
 * after the update.
 */
package app.alert.service

import com.j256.ormlite.dao.Dao
import app.alerts.Alert
import app.contact.cache.LocalContactService
import com.j256.ormlite.stmt.SelectArg
import app.patient.tag.SystemMessage

class AlertAcceptWriter(
        private val alertRepository: AlertRepository,
        private val localContactService: LocalContactService) {
    fun updateAcceptedBy(alertId: String, userJid:String) {
        val dao = alertRepository.databaseHelper.getDao<Dao<Alert, Int>, Alert>(Alert::class.java)

        // alertId must parse as an Int, or NumberFormatException is thrown before any query; a
        // missing row means no update and no notification.
        val alert = dao.queryForId(alertId.toInt()) as Alert?

        if (alert != null) {
            val updateBuilder = dao.updateBuilder()
            updateBuilder.updateColumnValue("accepted_by", SelectArg(userJid))
            updateBuilder.where().eq("_id", SelectArg(alertId))
            updateBuilder.update()
            alertRepository.databaseHelper.notifyListeners(alert.generateRowUri())
        }
    }

    /**
     * Writes an accept, decline or MCR response of a system message into the alert: an accept
     * records who accepted, and the alert's own status changes only when the local user responded.
     */
    fun updateAcceptStatus(alert: Alert, systemMessage: SystemMessage) {
        // A message without a jid is ignored, and so is any action other than the three mapped
        // below.
        val jid = systemMessage.jid ?: return
        val status = when (systemMessage.action) {
            SystemMessage.Action.ACCEPT -> Alert.ResponseStatus.ACCEPTED
            SystemMessage.Action.DECLINE -> Alert.ResponseStatus.DECLINED
            SystemMessage.Action.MCR_RESPONDED -> Alert.ResponseStatus.MCR_RESPONDED
            else -> return
        }
        // accepted_by is written for ACCEPT only; DECLINE and MCR_RESPONDED leave it unchanged.
        if (status == Alert.ResponseStatus.ACCEPTED) updateAcceptedBy(alert.getIDAsString(), jid)
        if (localContactService.isLocalContact(jid)) alertRepository.updateStatus(alert.getIDAsString(), status)
    }
}
