package app.chat.data

import app.connectivity.ConnectedStatus
import q1.a.h.e.n

/**
 * Reduces a ConnectedStatus to its XMPP flag; any other input throws ClassCastException.
 */
object ValueExtractor : n<Any, Any> {
    override fun apply(o: Any): Any {
        return (o as ConnectedStatus).isXmppConnected
    }

}
