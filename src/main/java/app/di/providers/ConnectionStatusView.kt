/*
 * Receives the icon the presenter picks for each connection state.
 */
package app.di.providers

interface ConnectionStatusView {
    fun setConnectionStatusIcon(connectionStatusIcon: ConnectionStatusIcon)
}
