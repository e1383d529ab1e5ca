/*
 * Writes a list of call forwarding types as the child element of a Smack IQ in the options
 * namespace. CallForwardingOptionsParser builds instances of this class from incoming stanzas.
 */
package callforwarding.xml

import app.callforwarding.CallForwardingType
import y1.c.a.e1.q
import org.jivesoftware.smack.packet.IQ

class CallForwardingOptions(
        var options: ArrayList<CallForwardingType> = arrayListOf()) : IQ() {

    override fun getChildElementXML(): String {
        return q().apply {
            halfOpenElement("call-forwarding")
            attribute("xmlns", "vcra:xmpp:call-forwarding:options:0")
            rightAngleBracket()

            // available options
            options.forEach {
                // A type whose value is null gets no value element; the other types keep their
                // list order.
                if (it.value != null) {
                    element("value", it.value)
                }
            }

            closeElement("call-forwarding")
        }.toString()
    }

}
