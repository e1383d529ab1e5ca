package app.ui.recentduration

import app.settings.SettingsStore

/**
 * Holds the settings store that the presenter hands to each duration write.
 */
internal class RecentDurationSettings(val configurationRepository: SettingsStore) {
}
