package app.engage.facility

/**
 * A facility and its units, as the server lists them. Two facilities are equal when their names
 * and units are; the enabled and selected flags are screen state and are left out.
 */
data class Facility(override val name: String, val units: List<Unit>) : ToggleItem {
    var enabled = false
    var selected = false

    override val isEnabled: Boolean get() = enabled

    override fun isSelected() = selected
}
