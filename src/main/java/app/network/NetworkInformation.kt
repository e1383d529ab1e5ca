/*
 * Whether the device currently has an active, connected network.
 */
package app.network

data class NetworkInformation(val connected: Boolean)
