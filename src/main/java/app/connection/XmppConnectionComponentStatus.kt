/*
 * Pairs an XMPP connection status with its component, which may be null.
 */
package app.connection

data class XmppConnectionComponentStatus(val xmppStatus: ConnectionState2, val xmppConnectionComponent: XmppComponent?)
