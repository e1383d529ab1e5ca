package app.ui.recentduration

import app.settings.SettingsStore

/**
 * Holds the settings store that the presenter hands to each duration write.
 */
internal class RecentDurationSettings(val configurationRepository: SettingsStore) {
    /** The stored duration, then each change of it. */
    val recentDurationType: io.reactivex.rxjava3.core.Observable<RecentDurationType>
        get() = configurationRepository.recentDurationObservable()
}
