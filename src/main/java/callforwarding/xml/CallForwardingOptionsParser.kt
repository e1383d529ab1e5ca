/*
 * Reads a call-forwarding options element into a CallForwardingOptions IQ. Each value child is
 * turned into a CallForwardingType and collected in document order.
 */
package callforwarding.xml

import app.callforwarding.CallForwardingType
import app.util2.ViewUtils
import org.xmlpull.v1.XmlPullParser
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider

class CallForwardingOptionsParser : IQProvider {

    override fun parseIQ(parser: XmlPullParser): IQ {
        // Throws an XmlPullParserException unless the parser is on the call-forwarding start tag
        // in the options namespace.
        parser.require(XmlPullParser.START_TAG, "vcra:xmpp:call-forwarding:options:0", "call-forwarding")
        val options = arrayListOf<CallForwardingType>()

        var eventType: Int
        // nextText leaves the parser on the value end tag, and the following next() moves past it,
        // so the first END_TAG this condition sees closes call-forwarding; text and other events
        // fall to continue.
        loop@ while (parser.next() != XmlPullParser.END_TAG) {
            eventType = parser.eventType
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "value" -> {
                            // If fromValue returns null for the text, nothing is added, so unknown
                            // values never reach the list.
                            CallForwardingType.fromValue(parser.nextText())?.let { options.plusAssign(it) }
                        }
                        else -> ViewUtils.skipElement(parser)
                    }
                }
                else -> continue@loop
            }
        }

        return CallForwardingOptions(options)
    }

}
