/*
 * Settings list item carrying header text; its type is its own id.
 */
package app.settings2

data class Header(
    val id: SettingsItemId,
    val header: String
) : SettingsItem(id) {
    override val type: SettingsItemId get() = id
}
