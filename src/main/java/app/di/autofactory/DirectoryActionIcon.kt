/*
 * Icon choices for an action row; the adapter maps each choice to a drawable.
 */
package app.di.autofactory

enum class DirectoryActionIcon {
    ADD,
    CALL,
    CHAT,
    OPEN,
    REMOVE,
    EXPAND,
    CUSTOM
}
