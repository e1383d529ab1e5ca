/*
 * Declares an empty marker interface with no members at all.
 */
package app.mainmenu.header

interface MainMenuHeaderTag
