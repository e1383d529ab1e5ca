package app.ui.bottommenu

/**
 * Listener for the bottom menu items
 *
 */
interface BottomMenuListener {
    /**
     * Callback when an item in the bottom menu item is selected
     */
    fun onItemSelected(id: String)

    /**
     * Callback when the bottom menu is dismissed
     */
    fun onDismissed()
}
