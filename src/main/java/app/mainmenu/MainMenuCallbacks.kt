/*
 * Declares an interface that has no members of its own.
 */
package app.mainmenu

interface MainMenuCallbacks {

}
