package xmpp.reconnect

/** The fork's XMPP connection (R8 name t0) under the name ReconnectionManager gives it. */
typealias XmppConnection = t0
