/*
 * Marker interface with no members for call forwarding items.
 */
package app.callforwarding.ui

interface CallForwardingItem {
}
