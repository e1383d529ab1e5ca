/*
 * Selects which one connection-state menu icon is visible, or none at all.
 */
package app.di.providers

enum class ConnectionStatusIcon {
    CALLING_DISCONNECTED_ICON,
    OFF_PREM_CELLULAR_CALLING_ICON,
    OFFLINE_ICON,
    NONE
}
