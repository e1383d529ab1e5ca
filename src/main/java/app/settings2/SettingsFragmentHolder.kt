/*
 * Holds a single SettingsFragment reference in a read-only property.
 */
package app.settings2

class SettingsFragmentHolder(val settingsFragment: SettingsFragment)
