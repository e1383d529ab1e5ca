/*
 * Holds device information plus a pattern that finds x.y.z versions, e.g. "4.2.1".
 */
package app.settings2

import app.device.network.DeviceInformation

class VersionHelper(val deviceInformation: DeviceInformation) {
    companion object {
        val versionPattern = "\\d+\\.\\d+\\.\\d+".toRegex()
    }
}
