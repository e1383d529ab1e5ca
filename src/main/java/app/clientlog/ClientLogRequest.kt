package app.clientlog

import org.jivesoftware.smack.packet.IQ

/**
 * Bindings for client log iq requests.
 *
 */

/**
 * The client log request iq stanza.
 *
 * fields:
 *    recipient
 *    log name
 *    transport session id
 */
class ClientLogRequest(to: String, name: String, sid: String) : IQ() {
    private var clientLog = ClientLogElement()

    init {
        this.to = to
        type = IQ.Type.SET
        clientLog.name = name
        clientLog.sid = sid
    }

    override fun getChildElementXML(): String {
        // The payload is the client-log element alone, with name and sid already set in init.
        return clientLog.toXML()
    }
}
