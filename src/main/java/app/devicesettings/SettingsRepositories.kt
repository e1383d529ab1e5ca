/*
 * Holds two stores passed together; DeviceSettingsMapper reads only subheaderRepository from it.
 */
package app.devicesettings

import app.directory.subheader.SubheaderStateStore
import app.settings.SettingsStore

class SettingsRepositories(
    val configurationRepository: SettingsStore,
    val subheaderRepository: SubheaderStateStore
)
