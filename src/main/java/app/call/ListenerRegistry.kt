/*
 * Open holder that pairs a set of XmppConnectionListener objects with one t0 value.
 */
package app.call

import xmpp.reconnect.t0

open class ListenerRegistry(
    val tokenListenerFactories: Set<XmppConnectionListener>,
    val xmppConnection: t0
)
