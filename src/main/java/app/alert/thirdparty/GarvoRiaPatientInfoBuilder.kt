/*
 * A (unit, bed) callback that turns a fetched alert info row into GarvoriaInfo when the Garvoria
 * app is installed, and otherwise gives null.
 */
package app.alert.thirdparty

import app.apps.ChatInfoAppsSource.GarvoriaInfo
import app.chat.info2.AlertInfoRepository
import java.util.Locale

class GarvoRiaPatientInfoBuilder(
    private val garvoRiaApp: GarvoRiaPatientInfoFactory,
    private val info: AlertInfoRepository.AlertInfoRow
) : (String, String) -> GarvoriaInfo? {
    override fun invoke(unit: String, bed: String): GarvoriaInfo? {
        val installed = garvoRiaApp.garvoriaService.isGarvoriaInstalled
        // Cut at the first "@" and lower-cased with Locale.US, so "Pt42@host" becomes "pt42". This
        // runs even when the result will be null.
        val patient = info.patient?.substringBefore("@")?.lowercase(Locale.US)
        return if (installed) {
            GarvoriaInfo(
                unit,
                bed,
                info.garvoRiaOneSiteId,
                info.effective,
                patient
            )
        } else {
            null
        }
    }
}
