package app.chat.context.query

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.util.StringUtils

/**
 * Asks the server's message archive (XEP-0313, `urn:xmpp:mam:tmp`) for the stored messages
 * exchanged with [with]; the server sends each one back as a `result` message, which
 * [ForwardedResultHandler] hands to the message listener.
 */
class MamQuery(val with: String) : IQ() {
    init {
        type = IQ.Type.SET
    }

    override fun getChildElementXML(): String =
            "<query xmlns=\"urn:xmpp:mam:tmp\"><with>" + StringUtils.escapeForXML(with) + "</with></query>"
}
