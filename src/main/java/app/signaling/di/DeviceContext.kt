/*
 * Bundles device information, the network service and a time zone into one value.
 */
package app.signaling.di

import app.device.network.DeviceInformation
import app.network.NetworkService
import org.threeten.bp.ZoneId

class DeviceContext(
    val deviceInformation: DeviceInformation,
    val networkService: NetworkService,
    val zoneId: ZoneId
)
