/*
 * Thin wrapper that passes a refresh of my unit to the unit updater.
 */
package app.directory2

import app.roster.search.MyUnitUpdater
import app.settings.SettingsStore

class UnitRefresher(
  private val myUnitUpdater: MyUnitUpdater,
  private val configurationRepository: SettingsStore,
) {
  fun refreshUnit() {
    myUnitUpdater.updateUnit()
  }
}
