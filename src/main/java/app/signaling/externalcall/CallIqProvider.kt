/*
 * Parses the reply to a call IQ. The parser must be on the call start tag in CallIq's namespace,
 * or require throws. The element's text goes through ResultParser and is wrapped in a CallResult.
 */
package app.signaling.externalcall

import app.alert.parse.ResultParser
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider

class CallIqProvider : IQProvider {

    private val statusParser = ResultParser()

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseIQ(parser: XmlPullParser): IQ {
        parser.require(XmlPullParser.START_TAG, CallIq.NAMESPACE, CallIq.ELEMENT)

        val data = parser.nextText()

        return CallResult(statusParser.parse(data))
    }
}
