/*
 * A row model for a divider. It carries only its id, which also serves as its diff type.
 */
package app.settings2

data class SeparatorItem internal constructor(val id: SettingsItemId) : SettingsItem(id) {

    override val type: SettingsItemId get() = id

    override fun toString(): String {
        return "Separator(id=$id)"
    }
}
