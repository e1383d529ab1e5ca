/*
 * Only holds a settings store reference; it has no behaviour.
 */
package b.a.a.d.devicesettings

import app.settings.SettingsStore

internal class DeviceSettingsHolder(val configurationRepository: SettingsStore)
