/*
 * Carries the DeviceSettings parsed from a response and writes no child XML itself.
 */
package app.devicesettings

import b.a.a.d.devicesettings.DeviceSettings
import org.jivesoftware.smack.packet.IQ

data class DeviceSettingsResponseIQ(val deviceSettings: DeviceSettings) : IQ() {
    override fun getChildElementXML(): String? {
        return null
    }
}
