/*
 * Lists what the presenter can ask the menu screen to do: dialog, directory toggle, text size.
 */
package app.mainmenu

interface MainMenuView {
    fun showLogoutDialog()
    fun setStaffDirectoryEnabled(enabled: Boolean)
    fun setLargeText(largeText: Boolean)
}
