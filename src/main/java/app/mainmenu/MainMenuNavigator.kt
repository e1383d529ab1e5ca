package app.mainmenu

/**
 * Navigation contract for the main menu; it declares no members.
 */
interface MainMenuNavigator {

}
