package app.settings2

import io.reactivex.rxjava3.functions.Action

/**
 * Action of the settings presenter picked by index:
 * 0 resets the shown hints, 1 saves the device settings.
 */
class SettingsAction(
    val index: Int,
    val presenter: SettingsPresenter
) : Action {
    /**
     * Indexes other than 0 and 1 throw, which a Completable passes on as an error.
     */
    override fun run() {
        when (index) {
            0 -> {
                // Writing false to these flags lets the hints show again.
                presenter.configurationRepository.putBoolean("isTooltipClosedByUser", false)
                presenter.configurationRepository.putBoolean("user_left_hint_shown", false)
                presenter.configurationRepository.putBoolean("no_other_participant_hint_shown", false)
            }
            1 -> {
                presenter.deviceSettingsService.saveSettings()
            }
            else -> throw NullPointerException()
        }
    }

}
