package app.clientlog

import y1.c.a.x0.k
import y1.c.a.x0.m

/**
 * Bindings for the client log logical request element without the iq wrapper.
 *
 *
 *     <client-log xmlns="syvario:iq:client-log">
 *         <transport method="http://jabber.org/protocol/ibb" sid="123456789"/>
 *         <name>some log name here</name>
 *     </client-log>
 *
 * fields:
 *    session id of the transport
 *    name of the log
 */
class ClientLogElement : k("client-log", "syvario:iq:client-log", null) {
    var sid: String? = null
    var name: String? = null

    override fun toXML(): String {
        val transport = k("transport", null, null)
        transport.d.put("method", "http://jabber.org/protocol/ibb")
        // A null sid or name leaves out the attribute or element.
        sid?.let { transport.d.put("sid", it) }
        // Each call rebuilds the children from the current fields.
        c_3.clear()
        c_3.add(transport)
        name?.let { name ->
            val nameElement = m("name", name)
            c_3.add(nameElement)
        }
        return super.toXML()
    }
}
