/*
 * Screen state holding the settings rows in display order.
 */
package app.settings2

data class SettingsFragmentViewModel(val items: List<SettingsItem>)
