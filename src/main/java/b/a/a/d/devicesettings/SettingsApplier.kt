/*
 * Writes a loaded DeviceSettings into local storage. Filter flags go through putFilterSetting,
 * with recentActivity stored as the READ filter. The recent duration is stored as a setting
 * string, the hint and priority flags through putBoolean, and the subheader visibility map through
 * the subheader store.
 */
package b.a.a.d.devicesettings

import app.inbox.filter.list.FilterType
import app.ui.recentduration.RecentDurationType
import io.reactivex.rxjava3.functions.Consumer

internal class SettingsApplier(private val service: DeviceSettingsService) : Consumer<DeviceSettings> {
  override fun accept(settings: DeviceSettings) {
    service.configurationRepository.putFilterSetting(FilterType.ENABLE_FILTERS, settings.filterEnabled)
    service.configurationRepository.putFilterSetting(FilterType.UNREAD_BY_OTHERS, settings.unReadByOthers)
    service.configurationRepository.putFilterSetting(FilterType.UNREAD_MESSAGES, settings.unReadMessages)
    service.configurationRepository.putFilterSetting(FilterType.UNACCEPTED_ALERTS, settings.unAcceptedAlerts)
    // Maps seconds to a duration type: 1800 becomes MINUTES_30. Any other value, such as 450 or 0,
    // falls back to MINUTES_5, the same as 300.
    val duration = when (settings.duration) {
      300 -> RecentDurationType.MINUTES_5
      600 -> RecentDurationType.MINUTES_10
      900 -> RecentDurationType.MINUTES_15
      1_800 -> RecentDurationType.MINUTES_30
      3_600 -> RecentDurationType.HOUR_1
      7_200 -> RecentDurationType.HOURS_2
      else -> RecentDurationType.MINUTES_5
    }
    // Stored under "recentDuration" as the type's toString() text.
    service.configurationRepository.putSetting("recentDuration", duration.toString())
    service.configurationRepository.putFilterSetting(FilterType.READ, settings.recentActivity)
    service.configurationRepository.putBoolean("quick_tips_shown", settings.quickTipsShown)
    service.configurationRepository.putBoolean("user_left_hint_shown", settings.userLeftHintShown)
    service.configurationRepository.putBoolean(
        "no_other_participant_hint_shown",
        settings.noOtherParticipantHintShown
    )
    service.subheaderRepository.putVisibilities(settings.subheaderStates)
    service.configurationRepository.putBoolean("isPLCPrioritized", settings.isPLCPrioritized)
  }
}
