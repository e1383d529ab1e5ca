/*
 * Builds Garvoria launch info from a patient's detail attributes rather than from an alert row. It
 * also holds the alert repository and the launcher that GarvoRiaFetchFunction and
 * GarvoRiaPatientInfoBuilder read.
 */
package app.alert.thirdparty

import app.garvoria.GarvoriaLauncher
import app.apps.ChatInfoAppsSource.GarvoriaInfo
import app.chat.info2.AlertInfoRepository
import app.conversation.detail.PatientDetails
import app.util.zipTwoAndMap
import java.util.Locale

class GarvoRiaPatientInfoFactory(
    val alertInfoQuery: AlertInfoRepository,
    val garvoriaService: GarvoriaLauncher) {

    /**
     * Returns null unless both unit and bed attributes are present and GarvoRia is installed; the
     * site id may be null.
     */
    fun buildPatientInfo(patientJid: String, patientDetails: PatientDetails): GarvoriaInfo? {
        val unit = patientDetails.getAttribute("airstripone.unit")
        val bed = patientDetails.getAttribute("airstripone.bed")
        val siteId = patientDetails.getAttribute("airstripone.siteId")
        // Trimmed at the first "@" and lower-cased, so "Bed7@chat" gives "bed7". This is computed
        // even when no info will be built.
        val jid = patientJid.substringBefore("@").lowercase(Locale.US)
        return zipTwoAndMap(unit, bed) { unit, bed ->
            if (garvoriaService.isGarvoriaInstalled) {
                // Patient details carry no effective value, so null is passed for it.
                GarvoriaInfo(unit, bed, siteId, null, jid)
            } else {
                null
            }
        }
    }
}
