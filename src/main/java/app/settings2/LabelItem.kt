/*
 * An immutable label row model. type returns the id, which SettingsDiffCallback uses to match
 * rows, and data-class equality drives the content comparison.
 */
package app.settings2

data class LabelItem internal constructor(
    val id: SettingsItemId,
    val title: String,
    val value: String?,
    val enabled: Boolean,
    val color: Int?) : SettingsItem(id) {

    override val type: SettingsItemId get() = id

    override fun toString(): String {
        return "Label(id=$id, title=$title, value=$value, enabled=$enabled, color=$color)"
    }
}
