/*
 * Holds the call forwarding state that PresenceFragment draws: status text, switch position and
 * switch enablement.
 */
package app.presence

data class CallForwardingViewModel(val isForwardingEnabled: Boolean, val forwardingStatus: String, val isConnected: Boolean)
