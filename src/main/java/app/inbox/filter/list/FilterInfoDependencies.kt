/*
 * Bundles the settings store and resource provider; FilterInfoCombiner reads strings through it.
 */
package app.inbox.filter.list

import app.settings.SettingsStore

class FilterInfoDependencies(
        val configurationRepository: SettingsStore,
        val resources: FilterResourceProvider)
