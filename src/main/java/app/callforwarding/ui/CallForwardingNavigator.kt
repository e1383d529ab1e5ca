/*
 * Declares an empty marker interface for call-forwarding navigation, with no members.
 */
package app.callforwarding.ui

interface CallForwardingNavigator
