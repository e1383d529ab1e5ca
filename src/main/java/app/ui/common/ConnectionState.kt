/*
 * Three connection states: enabled, disabled or disconnected.
 */
package app.ui.common

enum class ConnectionState {
    ENABLED, DISABLED, DISCONNECTED
}
