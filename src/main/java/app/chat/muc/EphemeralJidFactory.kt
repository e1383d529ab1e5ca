package app.chat.muc

import app.util.UuidProvider
import java.util.Locale

open class EphemeralJidFactory(
        private val xmppConnection: xmpp.reconnect.t0,
        private val uuidUtils: UuidProvider) {

    /**
     * The ephemeral JID is "ee-" followed by a UUID, then "@chat." and the server name,
     * all in lower case.
     */
    open fun generateEphemeralJid(): String {
        // Lower-casing the whole string also lower-cases the UUID and server name, so two calls
        // that differ only in case produce the same JID.
        return StringBuilder("ee-").append(uuidUtils.generateUuid()).append("@chat.").append(xmppConnection.serviceName).toString().toLowerCase(Locale.US)
    }
}
