/*
 * Sealed base of all settings rows, each tagged with a SettingsItemId.
 */
package app.settings2

sealed class SettingsItem protected constructor(open val type: SettingsItemId)
