package app.devicesettings

import b.a.a.d.devicesettings.DeviceSettings
import y1.c.a.x0.g

/**
 * This IQ only delivers parsed settings, so it writes no child XML.
 */
data class DeviceSettingsResponseIQ(val deviceSettings: DeviceSettings) : g() {
    override fun i(): String? {
        return null
    }
}
