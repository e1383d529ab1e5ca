/*
 * Builds the body of a client log query IQ: an empty query element in the syvario:iq:client-log
 * namespace, with no attributes or children.
 */
package app.clientlog

import org.jivesoftware.smack.packet.IQ
import y1.c.a.e1.q

/**
 * Client log query iq.
 *
 *     <query xmlns="syvario:iq:client-log"/>
 *
 */
open class ClientLogQuery : IQ() {

    override fun getChildElementXML(): String {
        return q().apply {
            halfOpenElement("query")
            xmlnsAttribute("syvario:iq:client-log")
            closeEmptyElement()
        }.toString()
    }
}
