/*
 * Open holder that exposes a single t0 value as xmppConnection.
 */
package app.connection

import xmpp.reconnect.t0

open class ConnectionHolder(
    val xmppConnection: t0
)
