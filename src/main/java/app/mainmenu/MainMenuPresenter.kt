package app.mainmenu

/**
 * What the main menu drawer asks of its presenter: each menu entry opens its screen, the sign-out
 * button asks to log out, and start/stop follow the fragment's view.
 */
interface MainMenuPresenter {
    fun logout()

    fun openStaffDirectory()

    fun openSettings()

    fun openArchive()

    fun openMyGroups()

    fun openManageFavorites()

    fun openHelp()

    fun openMyPatients()

    fun start()

    fun stop()
}
