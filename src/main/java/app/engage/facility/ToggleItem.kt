package app.engage.facility

/**
 * A row of the change-unit lists that the user can switch on: a facility or one of its units.
 */
sealed interface ToggleItem {
    val name: String
    val isEnabled: Boolean
    fun isSelected(): Boolean
}
