/*
 * Parses a reauthentication reply from its element's attributes into a ReauthenticationResponseIq.
 */
package app.factories.holder

import app.alert.parse.ActionTypeParser
import app.pin.expiry.PinStatus
import b.f.a.e
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider

class ReauthenticationResponseIqProvider : IQProvider {

    private val pinStatusParser = ActionTypeParser()

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseIQ(parser: XmlPullParser): IQ {
        // A missing attribute leaves these defaults: not authenticated and pinStatus e.b_4.
        var authenticated = false
        var pinStatus : e<PinStatus> = e.b_4
        // Throws XmlPullParserException unless the parser is on a reauthentication start tag in
        // the vcra:xmpp:re-auth:1 namespace.
        parser.require(XmlPullParser.START_TAG, "vcra:xmpp:re-auth:1", "reauthentication")
        for (i in 0 until parser.attributeCount) {
            val name = parser.getAttributeName(i)
            val value = parser.getAttributeValue(i)
            // Other attribute names are ignored; authentic is true only for "true" in any case,
            // and a pin-status the parser can't map gives e.b_4.
            when (name) {
                "authentic" -> authenticated = value.toBoolean()
                "pin-status" -> pinStatus = pinStatusParser.parse(value)?.let { e.e(it) } ?: e.b_4
            }
        }
        return ReauthenticationResponseIq(pinStatus, authenticated)
    }
}
