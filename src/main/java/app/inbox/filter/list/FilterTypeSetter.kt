/*
 * Writes one filter type's on/off state into the settings store through putFilterSetting.
 */
package app.inbox.filter.list

import app.settings.SettingsStore

class FilterTypeSetter(val configurationRepository: SettingsStore){
    fun setFilterState(filterType: FilterType, isFilterState: Boolean) =
            configurationRepository.putFilterSetting(filterType, isFilterState)
}
