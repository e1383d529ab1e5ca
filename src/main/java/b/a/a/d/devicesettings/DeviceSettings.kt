/*
 * Mutable holder of the device settings exchanged with the server. By default all filters are off
 * except unaccepted alerts, context is "inbox" and duration is 300 seconds.
 */
package b.a.a.d.devicesettings

import app.directory.subheader.SubheaderId

data class DeviceSettings(
    var filterEnabled: Boolean = false,
    var context: String = "inbox",
    var unReadByOthers: Boolean = false,
    var unAcceptedAlerts: Boolean = true,
    var unReadMessages: Boolean = false,
    var recentActivity: Boolean = false,
    var duration: Int = 300,
    var quickTipsShown: Boolean = false,
    var userLeftHintShown: Boolean = false,
    var noOtherParticipantHintShown: Boolean = false,
    var subheaderStates: Map<SubheaderId, Boolean> = emptyMap(),
    var isPLCPrioritized: Boolean = false
)
