package app.call

import xmpp.reconnect.t0

/**
 * Special listener for token handlers.
 *
 */
interface XmppConnectionListener {
    /**
     * Method to be used to attach listener to corresponding connection.
     *
     * @param connection  Connection to attach listener to.
     */
    fun attach(connection: t0)
}
