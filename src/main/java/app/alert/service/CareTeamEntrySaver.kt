/*
 * Consumer that stores each received care team entry as a new row through the care team
 * repository's DatabaseHelper.
 */
package app.alert.service

import app.alerts.CareTeamEntry
import io.reactivex.rxjava3.functions.Consumer

internal class CareTeamEntrySaver(private val service: AlertCoordinator) : Consumer<CareTeamEntry> {
    override fun accept(t: CareTeamEntry) {
        service.careTeamRepository.databaseHelper.create(t)
    }
}
