package app.clientlog

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * Client log query iq.
 *
 *     <query xmlns="syvario:iq:client-log"/>
 *
 */
open class ClientLogQuery : IQ() {

    override fun i(): String {
        return XmlStringBuilder().apply {
            // This gives a self-closed query element carrying only the client-log namespace.
            halfOpenElement("query")
            j("syvario:iq:client-log")
            d()
        }.toString()
    }
}
