package app.engage.facility

/**
 * A unit of a facility. Two units are equal when their names are; the enabled and selected flags
 * are screen state and are left out.
 */
data class Unit(override val name: String) : ToggleItem {
    var enabled = false
    var selected = false

    override val isEnabled: Boolean get() = enabled

    override fun isSelected() = selected
}
