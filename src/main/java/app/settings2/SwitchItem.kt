/*
 * An immutable switch row model. Its id doubles as the diff type, and a change to checked or
 * enabled makes the item unequal to its old version.
 */
package app.settings2

data class SwitchItem internal constructor(
    val id: SettingsItemId,
    val title: String,
    val checked: Boolean,
    val enabled: Boolean) : SettingsItem(id) {

    override val type: SettingsItemId get() = id

    override fun toString(): String {
        return "Switch(id=$id, title=$title, checked=$checked, enabled=$enabled)"
    }
}
