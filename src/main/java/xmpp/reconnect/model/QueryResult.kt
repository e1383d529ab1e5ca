package xmpp.reconnect.model

import org.jivesoftware.smack.packet.IQ

/** What a query parser reads: an IQ reply (the service config). */
typealias QueryResult = IQ
