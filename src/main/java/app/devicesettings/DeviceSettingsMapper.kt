package app.devicesettings

import b.a.a.d.devicesettings.DeviceSettings
import app.ui.recentduration.RecentDurationType
import io.reactivex.rxjava3.functions.Function

/**
 * Builds DeviceSettings from ten stream values whose positions are fixed: index 5 is a
 * RecentDurationType and the others are Booleans.
 */
class DeviceSettingsMapper constructor(
    private val repositories: SettingsRepositories
) : Function<Array<Any>, DeviceSettings> {
    override fun apply(it: Array<Any>): DeviceSettings {
        // The context is always "inbox", whatever it was before.
        return DeviceSettings(
            filterEnabled = it[0] as Boolean,
            context = "inbox",
            unAcceptedAlerts = it[1] as Boolean,
            unReadByOthers = it[2] as Boolean,
            unReadMessages = it[3] as Boolean,
            recentActivity = it[4] as Boolean,
            duration = when (it[5] as RecentDurationType) {
                // Durations are in seconds; for example, TEN_MINUTES gives 10 × 60 = 600.
                RecentDurationType.FIVE_MINUTES -> 300
                RecentDurationType.TEN_MINUTES -> 600
                RecentDurationType.FIFTEEN_MINUTES -> 900
                RecentDurationType.THIRTY_MINUTES -> 1800
                RecentDurationType.SIXTY_MINUTES -> 3600
                // This ONE_NINETY_MINUTES entry gives 7200 seconds, which is 120 minutes.
                RecentDurationType.ONE_NINETY_MINUTES -> 7200
            },
            quickTipsShown = it[6] as Boolean,
            userLeftHintShown = it[7] as Boolean,
            noOtherParticipantHintShown = it[8] as Boolean,
            subheaderStates = repositories.subheaderRepository.visibilities,
            isPLCPrioritized = it[9] as Boolean
        )
    }
}
