/*
 * Turns an array of ten values into a DeviceSettings, taking each setting from a fixed array
 * position, the subheader visibilities from the injected repository and a constant inbox context.
 */
package app.devicesettings

import b.a.a.d.devicesettings.DeviceSettings
import app.ui.recentduration.RecentDurationType
import io.reactivex.rxjava3.functions.Function

class DeviceSettingsMapper constructor(
    private val repositories: SettingsRepositories
) : Function<Array<Any>, DeviceSettings> {
    /**
     * Positions matter: index 0 is the filter flag, index 5 must be a RecentDurationType and index
     * 9 the PLC priority flag; a value of another type at any index makes the cast throw
     * ClassCastException.
     */
    override fun apply(it: Array<Any>): DeviceSettings {
        // The when below names every RecentDurationType constant, so adding a constant fails to
        // compile until it gets a seconds value here.
        return DeviceSettings(
            filterEnabled = it[0] as Boolean,
            context = "inbox",
            unAcceptedAlerts = it[1] as Boolean,
            unReadByOthers = it[2] as Boolean,
            unReadMessages = it[3] as Boolean,
            recentActivity = it[4] as Boolean,
            duration = when (it[5] as RecentDurationType) {
                // Durations are in seconds; for example, MINUTES_10 gives 10 × 60 = 600.
                RecentDurationType.MINUTES_5 -> 300
                RecentDurationType.MINUTES_10 -> 600
                RecentDurationType.MINUTES_15 -> 900
                RecentDurationType.MINUTES_30 -> 1800
                RecentDurationType.HOUR_1 -> 3600
                // HOURS_2 gives 7200 seconds.
                RecentDurationType.HOURS_2 -> 7200
            },
            quickTipsShown = it[6] as Boolean,
            userLeftHintShown = it[7] as Boolean,
            noOtherParticipantHintShown = it[8] as Boolean,
            subheaderStates = repositories.subheaderRepository.visibilities,
            isPLCPrioritized = it[9] as Boolean
        )
    }
}
